/*
 * Loads one page of inbox tasks and appends it to viewModel.tickets, whose size also serves as the
 * page offset. For example, with 20 tickets held the request starts after the first 20. With
 * resetPage the list is cleared first, so the offset becomes 0. A loading state is posted before
 * the request, and each outcome ends with loadInbox.
 */
package u9

import androidx.viewpager2.adapter.LoadingStates
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.SuccessState
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success

/**
 * The inbox's filters: the keyword, the statuses, the sort position, only the officer's own tasks
 * and the chosen service (category), negative when none.
 */
internal suspend fun callTaskCoroutine(
    viewModel: InboxViewModel,
    resetPage: Boolean,
    keyword: String,
    statuses: List<Int>,
    sort: Int,
    onlyMine: Boolean,
    categoryId: Int,

) {
    LoadingStates.postLoading(viewModel.ticketListState)
    delay(100L)

    if (resetPage) {
        viewModel.tickets.clear()
    }


    // A negative category is sent as null.
    when (val response = viewModel.preferences.submitWithFlag(viewModel.tickets.size,keyword, statuses, sort, onlyMine, if (categoryId < 0) null else categoryId)) {
        is Success<*> -> {
            // Only the new page is posted, not the accumulated list, so observers get just the
            // added items.
            val successResponse = response.value as List<TicketDomainDao>
            val filteredData = successResponse

            viewModel.tickets.addAll(filteredData)

            viewModel.ticketListState.postValue(SuccessState(filteredData))
            viewModel.loadInbox()

        }

        is Failure<*> -> {
            viewModel.ticketListState.postValue(ErrorState(response.error.throwable))

            viewModel.loadInbox()
        }

        is Loading<*> -> {
            // A Loading result is shown as an empty list.
            viewModel.ticketListState.postValue(EmptyState())
            viewModel.loadInbox()
        }

    }

}
