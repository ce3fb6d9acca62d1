/*
 * Supplies a new MyRequestViewModel on every invocation, built from two scope lookups.
 */
package viewmodel

import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestViewModel
import domain.DomainApi
import favorite.source.FavoriteDataSource
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

internal object MyRequestViewModelFactory : (Scope, ParametersHolder) -> MyRequestViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MyRequestViewModel {
        // DomainApi goes to repository and FavoriteDataSource goes to preferences; params stays
        // unread.
        return MyRequestViewModel(
            repository = scope.get<DomainApi>(),
            preferences = scope.get<FavoriteDataSource>(),
        )
    }
}
