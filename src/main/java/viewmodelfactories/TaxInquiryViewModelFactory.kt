/*
 * Builds TaxInquiryViewModel from an AldeVikService, a TaxInquiryApi and a FavoriteDataSource
 * resolved in the scope, never reading injection parameters; ViewModelModule registers the shared
 * instance as a factory.
 */
package viewmodelfactories

import app.repository.TaxInquiryApi
import app.aldevik.AldeVikService
import com.valdevel.feature_tax_object.ui.payment.taxInquiry.TaxInquiryViewModel
import favorite.source.FavoriteDataSource
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

class TaxInquiryViewModelFactory : Function2<Scope, ParametersHolder, TaxInquiryViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TaxInquiryViewModel {
        return TaxInquiryViewModel(
            scope.get<AldeVikService>(),
            scope.get<TaxInquiryApi>(),
            scope.get<FavoriteDataSource>()
        )
    }

    companion object {
        /**
         * Holds no state, so one instance serves all resolutions.
         */
        @JvmField val instance = TaxInquiryViewModelFactory()
    }
}
