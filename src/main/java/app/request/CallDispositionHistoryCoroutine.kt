/*
 * Loads the disposition history of one request into ticketHistories, then reports the outcome on
 * ticketHistoriesResult. It posts loading first, waits 100 ms and fetches with the given requestId
 * and limit. A success replaces the whole list, a failure posts its throwable, and a Loading
 * result posts loading again.
 */
package app.request

import app.resources4.ErrorState
import app.resources4.SuccessState
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay

suspend fun callDispositionHistoryCoroutine(
    model: DetailRequestViewModel,
    requestId: Int,
    limit:Int,
)
{
    androidx.viewpager2.adapter.LoadingStates.postLoading(model.ticketHistoriesResult)

    delay(100)
    val result = model.requestRepository.fetchDispositionHistories(requestId,limit)

    if (result is Success)
    {
        val data = result.data
        // Clearing first means that repeated calls do not pile up older history entries.
        model.ticketHistories.clear()
        model.ticketHistories.addAll(data)
        model.ticketHistoriesResult.k(SuccessState(model.ticketHistories))
    }
    if (result is Failure)
    {
        val errorValue = result.error
        model.ticketHistoriesResult.k(ErrorState(errorValue.throwable))
    }
    if (result is Loading) {
        androidx.viewpager2.adapter.LoadingStates.postLoading(model.ticketHistoriesResult)
    }
}
