/*
 * Creates a LoginPetugasViewModel on each invocation by pulling its three collaborators out of the
 * scope.
 */
package viewmodel

import com.valdevel.feature_garrodor_pemda.ui.login.LoginPetugasViewModel
import domain.DomainApi
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import regional.repository.RegionalDataSource
import app.user.UserRepository

internal object LoginPetugasViewModelFactory : (Scope, ParametersHolder) -> LoginPetugasViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginPetugasViewModel {
        // Types and parameter names pair as written: UserRepository goes to loginService,
        // DomainApi to preferences, and RegionalDataSource to tokenManager; params is ignored.
        return LoginPetugasViewModel(
            loginService = scope.get<UserRepository>(),
            preferences = scope.get<DomainApi>(),
            tokenManager = scope.get<RegionalDataSource>(),
        )
    }
}
