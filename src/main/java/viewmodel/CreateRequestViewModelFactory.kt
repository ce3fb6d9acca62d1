/*
 * Builds a fresh CreateRequestViewModel from dependencies looked up in the given scope, so that it
 * can be registered as a factory definition.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import category.CategoryRepository
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestViewModel
import domain.DomainApi
import favorite.source.FavoriteDataSource
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Being a stateless object, this one instance serves every resolution.
 */
internal object CreateRequestViewModelFactory : (Scope, ParametersHolder) -> CreateRequestViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): CreateRequestViewModel {
        // params is never read, and the SavedStateHandle must be obtainable from the scope along
        // with the other three dependencies.
        return CreateRequestViewModel(
            savedState = scope.get<SavedStateHandle>(),
            repository = scope.get<CategoryRepository>(),
            userRepository = scope.get<FavoriteDataSource>(),
            formRepository = scope.get<DomainApi>(),
        )
    }
}
