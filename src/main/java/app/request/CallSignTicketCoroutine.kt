/*
 * Confirms a ticket through the config repository and publishes the outcome on the view model's
 * disposition result. It posts loading first and then waits 100 ms before making the call. The
 * response is then mapped: success data goes into SuccessState, a failure's throwable goes into
 * ErrorState, and a loading result posts loading again.
 */
package app.request

import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay

class CallSignTicketCoroutine(
    val model: DetailRequestViewModel,
    val ticketId: Int,
    val integer: Int?
) {

    suspend operator fun invoke() {
        androidx.viewpager2.adapter.LoadingStates.postLoading(model.dispositionResult)
        delay(100)
        val response = model.configRepository.confirmTicket(ticketId, integer)

        // Convert data based on response, emit the result to LiveData observers
        if (response is Success) {
            val data = response.value
            model.dispositionResult.k(SuccessState(data))
        }

        if (response is Failure) {
            val error = response.error
            model.dispositionResult.k(ErrorState(error.throwable))
        }

        if (response is Loading) {
            androidx.viewpager2.adapter.LoadingStates.postLoading(model.dispositionResult)
        }
    }


}
