/*
 * Fetches a string for a ticket id and publishes it to downloadUrlResult, posting a loading state
 * first.
 */
package app.request

import app.resources4.ErrorState
import androidx.viewpager2.adapter.LoadingStates
import app.resources4.SuccessState
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay

suspend fun printReview(viewModel: DetailRequestViewModel, ticketId: Int) {
    LoadingStates.postLoading(viewModel.downloadUrlResult)
    delay(100)
    // A Loading response posts loading again; any other unmatched result leaves the earlier
    // loading state showing.
    when (val response = viewModel.configRepository.fetchStringById(ticketId)) {
        is Success -> viewModel.downloadUrlResult.k(SuccessState(response.data))
        is Failure -> viewModel.downloadUrlResult.k(ErrorState(response.error.throwable))
        is Loading -> androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.downloadUrlResult)
        else -> Unit
    }
}
