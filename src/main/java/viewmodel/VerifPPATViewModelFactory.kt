/*
 * Builds a VerifPPATViewModel on each call, with the scope's TaxServiceApi as repository.
 */
package viewmodel

import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.VerifPPATViewModel
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import app.repository.TaxServiceApi

internal object VerifPPATViewModelFactory : (Scope, ParametersHolder) -> VerifPPATViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): VerifPPATViewModel {
        // Nothing from params is read.
        return VerifPPATViewModel(
            repository = scope.get<TaxServiceApi>(),
        )
    }
}
