/*
 * Calls readNotification for requestId and passes the outcome to validationResult. The success
 * value is wrapped in SuccessState, a failure's throwable in ErrorState, and a Loading result
 * becomes a loading post.
 */
package app.request

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

internal suspend fun DetailRequestViewModel.runReadNotification(requestId: Int) {
    // Unlike the TND and form tasks, no loading state is posted before this call.
    requestRepository.readNotification(requestId).also { reviewResult ->
        when (reviewResult) {
            is Success -> {
                val dao = reviewResult.value
                validationResult.k(SuccessState(dao))
            }
            is Failure -> {
                validationResult.k(ErrorState(reviewResult.error.throwable))
            }
            is Loading -> {
                LoadingStates.postLoading(validationResult)
            }
        }
    }
}
