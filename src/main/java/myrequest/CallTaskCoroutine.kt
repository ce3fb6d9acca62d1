/*
 * Suspending loader for the ticket list. It posts a loading state and clears the cached tickets on
 * refresh. It then fetches from the repository at the current offset, appends the results and
 * posts the whole accumulated list.
 */
package myrequest

import app.resources4.ErrorState
import app.resources4.SuccessState
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success

class CallTaskCoroutine(val viewModel: MyRequestViewModel, val isRefresh: Boolean, val keyword: String?, val statusIds: List<Int>?, val sortIndex: Int, val divisionId: Int) {
    suspend fun run() {
        androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.ticketListState)
        delay(100)

        if (isRefresh) {
            // Clearing happens before the offset is read, which makes a refresh start at 0.
            viewModel.tickets.clear()
        }

        // The offset is the number of tickets already held; for example, with 20 tickets loaded
        // the next fetch starts at 20.
        val offset = viewModel.tickets.size
        val result = viewModel.repository.submitFormData(
            offset,
            keyword.orEmpty(),
            statusIds.orEmpty(),
            sortIndex,
            if (divisionId < 0) {
                null
            } else {
                divisionId
            },
        )
        if (result is Success<*>) {
            @Suppress("UNCHECKED_CAST")
            viewModel.tickets.addAll(result.data as List<TicketDomainDao>)
            // The posted list is the view model's own tickets list, which holds every page loaded
            // so far.
            viewModel.ticketListState.postValue(SuccessState(viewModel.tickets))
        }
        if (result is Failure<*>) {
            viewModel.ticketListState.postValue(ErrorState(result.error.throwable))
        }
        if (result is Loading<*>) {
            androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.ticketListState)
        }
    }
}
