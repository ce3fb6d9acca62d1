/*
 * Builds a DraftViewModel for Koin, taking its FavoriteDataSource repository from the scope and
 * ignoring any passed parameters.
 */
package di.viewmodel

import com.valdevel.feature_common.ui.draft.DraftViewModel
import favorite.source.FavoriteDataSource

import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

/**
 * Factory declaration for resolving [DraftViewModel] inside the DI container.
 */
object DraftViewModelFactory : (Scope, ParametersHolder) -> DraftViewModel {
    /**
     * The repository is resolved on each call, so FavoriteDataSource must be registered in the
     * container or creation fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DraftViewModel =
        DraftViewModel(
            repository = scope.get<FavoriteDataSource>()
        )
}
