/*
 * Builds an InboxViewModel from two scope lookups each time it is invoked.
 */
package viewmodel

import category.CategoryRepository
import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxViewModel
import domain.DomainApi
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

internal object InboxViewModelFactory : (Scope, ParametersHolder) -> InboxViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): InboxViewModel {
        // The DomainApi instance fills the preferences parameter, and params goes unused.
        return InboxViewModel(
            repository = scope.get<CategoryRepository>(),
            preferences = scope.get<DomainApi>(),
        )
    }
}
