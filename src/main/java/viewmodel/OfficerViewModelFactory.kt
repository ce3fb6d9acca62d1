/*
 * Constructs an OfficerViewModel on each call, with the DomainApi from the scope as its only
 * dependency.
 */
package viewmodel

import com.valdevel.feature_garrodor_pemda.ui.officer.OfficerViewModel
import domain.DomainApi
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

internal object OfficerViewModelFactory : (Scope, ParametersHolder) -> OfficerViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): OfficerViewModel {
        // params is not consulted.
        return OfficerViewModel(
            api = scope.get<DomainApi>(),
        )
    }
}
