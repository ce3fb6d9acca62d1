/*
 * Assembles SolmeDorReportViewModel from five scope lookups: a SavedStateHandle, TaxServiceApi,
 * RegionalDataSource, TaxObjectApi and FavoriteDataSource. ViewModelModule registers the shared
 * instance as a factory definition, so this runs again for every resolution.
 */
package viewmodelfactories

import androidx.lifecycle.SavedStateHandle
import app.repository.TaxObjectApi
import app.repository.TaxServiceApi
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import favorite.source.FavoriteDataSource
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import regional.repository.RegionalDataSource

/**
 * Builds SolmeDorReportViewModel only from scope dependencies. Parameters passed at injection time
 * are never read.
 */
class SolmeDorReportViewModelFactory : Function2<Scope, ParametersHolder, SolmeDorReportViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SolmeDorReportViewModel {
        // Lookups run left to right, so if an earlier one throws, the later ones are never
        // attempted and no view model is built.
        return SolmeDorReportViewModel(
            scope.get<SavedStateHandle>(),
            scope.get<TaxServiceApi>(),
            scope.get<RegionalDataSource>(),
            scope.get<TaxObjectApi>(),
            scope.get<FavoriteDataSource>()
        )
    }

    companion object {
        @JvmField val instance = SolmeDorReportViewModelFactory()
    }
}
