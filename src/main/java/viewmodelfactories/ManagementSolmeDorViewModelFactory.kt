package viewmodelfactories

import app.repository.TaxObjectApi
import com.valdevel.feature_tax_object.ui.solmeDor.management.ManagementSolmeDorViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Builds ManagementSolmeDorViewModel from a TaxObjectApi taken from the scope. Parameters passed at
 * injection time are never read.
 */
class ManagementSolmeDorViewModelFactory : Function2<Scope, ParametersHolder, ManagementSolmeDorViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ManagementSolmeDorViewModel {
        return ManagementSolmeDorViewModel(
            scope.get<TaxObjectApi>()
        )
    }

    companion object {
        @JvmField val instance = ManagementSolmeDorViewModelFactory()
    }
}
