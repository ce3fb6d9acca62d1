/*
 * Creates a new VerifOPWPViewModel whenever it is invoked, taking TaxServiceApi from the scope.
 */
package viewmodel

import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.VerifOPWPViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import app.repository.TaxServiceApi

internal object VerifOPWPViewModelFactory : (Scope, ParametersHolder) -> VerifOPWPViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): VerifOPWPViewModel {
        // params is ignored.
        return VerifOPWPViewModel(
            repository = scope.get<TaxServiceApi>(),
        )
    }
}
