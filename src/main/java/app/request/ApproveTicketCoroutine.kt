/*
 * Sends a ticket status update for the detail request view model. It posts a loading state to
 * approveResult, pauses, then calls updateTicketStatus with all six arguments unchanged and maps
 * the response onto approveResult.
 */
package app.request

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

suspend fun DetailRequestViewModel.approveTicketCoroutine(
    ticketId: Int,
    remark: String,
    attachmentIds: List<String>,
    newLatLong: String,
    tag: String,
    signature: String
) {
    LoadingStates.postLoading(approveResult)
    // There is a fixed 100 ms pause between posting the loading state and starting the repository
    // call.
    delay(100)
    // Success and Failure become success and error states on approveResult. Loading is handed to
    // LoadingStates.postLoading instead. Any other response leaves approveResult unchanged.
    configRepository.updateTicketStatus(
        ticketId, remark, attachmentIds, newLatLong, tag, signature
    ).also { response ->
        if (response is Success) {
            approveResult.k(
                SuccessState(response.data)
            )
        }
        if (response is Failure) {
            approveResult.k(
                ErrorState(response.error.throwable)
            )
        }
        if (response is Loading) {
            LoadingStates.postLoading(approveResult)
        }
    }
}
