/*
 * Creates a SearchTicketViewModel on each call from two scope lookups.
 */
package viewmodel

import category.CategoryRepository
import com.valdevel.feature_garrodor_pemda.ui.search.SearchTicketViewModel
import domain.DomainApi
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope

internal object SearchTicketViewModelFactory : (Scope, ParametersHolder) -> SearchTicketViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchTicketViewModel {
        // CategoryRepository is passed as ticketRepository and DomainApi as sessionRepository;
        // params is left unread.
        return SearchTicketViewModel(
            ticketRepository = scope.get<CategoryRepository>(),
            sessionRepository = scope.get<DomainApi>(),
        )
    }
}
