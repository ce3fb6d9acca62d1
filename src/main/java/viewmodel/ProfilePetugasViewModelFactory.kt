/*
 * Constructs a ProfilePetugasViewModel on each call and passes the scope's DomainApi as
 * userRepository.
 */
package viewmodel

import com.valdevel.feature_garrodor_pemda.ui.profile.ProfilePetugasViewModel
import domain.DomainApi
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

internal object ProfilePetugasViewModelFactory : (Scope, ParametersHolder) -> ProfilePetugasViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfilePetugasViewModel {
        // No values from params are used.
        return ProfilePetugasViewModel(
            userRepository = scope.get<DomainApi>(),
        )
    }
}
