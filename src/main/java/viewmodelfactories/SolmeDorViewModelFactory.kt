/*
 * Assembles SolmeDorViewModel from a CategoryRepository, an AldeVikService, a TaxInquiryApi and a
 * TaxObjectApi, each fetched from the scope whenever ViewModelModule's factory definition runs.
 */
package viewmodelfactories

import app.category.CategoryRepository
import app.repository.TaxInquiryApi
import app.repository.TaxObjectApi
import app.aldevik.AldeVikService
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Builds SolmeDorViewModel only from scope dependencies. Parameters passed at injection time are
 * never read.
 */
class SolmeDorViewModelFactory : Function2<Scope, ParametersHolder, SolmeDorViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SolmeDorViewModel {
        // Arguments are evaluated in order, so a lookup that throws stops the remaining ones and
        // no view model is built.
        return SolmeDorViewModel(
            scope.get<CategoryRepository>(),
            scope.get<AldeVikService>(),
            scope.get<TaxInquiryApi>(),
            scope.get<TaxObjectApi>()
        )
    }

    companion object {
        @JvmField val instance = SolmeDorViewModelFactory()
    }
}
