/*
 * Checks a ticket's status through the config repository and publishes the outcome on the view
 * model's submit result. It posts loading and pauses 100 ms before the call. It then emits
 * SuccessState with the returned data, ErrorState with a failure's throwable, or posts loading
 * again for a loading result.
 */
package app.request

import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay

class TakeTicketCoroutine(
    val model: DetailRequestViewModel,
    val ticketId: Int
) {

    suspend operator fun invoke() {
        androidx.viewpager2.adapter.LoadingStates.postLoading(model.submitResult)
        delay(100)

        // Call suspending repository function
        val response = model.configRepository.checkStatus(ticketId)

        // Convert data based on response, emit the result to LiveData observers
        if (response is Success) {
            val data = response.value
            model.submitResult.k(SuccessState(data))
        }

        if (response is Failure) {
            val error = response.error
            model.submitResult.k(ErrorState(error.throwable))
        }

        if (response is Loading) {
            androidx.viewpager2.adapter.LoadingStates.postLoading(model.submitResult)
        }
    }


}
