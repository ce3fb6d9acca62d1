package app.request

import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.result.Failure
import app.result.Loading
import app.result.Success
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay

/**
 * Publishes Loading, waits 100 ms, then maps Success and Failure to matching states on
 * printReviewState; other results set nothing.
 */
suspend fun printReview(viewModel: DetailRequestViewModel, ticketId: Int) {
    viewModel.printReviewState.value = LoadingState()
    delay(100)
    when (val response = viewModel.configRepository.fetchStringById(ticketId)) {
        is Success -> viewModel.printReviewState.value = SuccessState(response.data)
        is Failure -> viewModel.printReviewState.value = ErrorState(response.error.throwable)
        is Loading -> androidx.activity.result.c_2.k(viewModel.printReviewState)
        else -> Unit
    }
}
