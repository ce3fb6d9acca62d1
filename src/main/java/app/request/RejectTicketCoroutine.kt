/*
 * Extension that sends a ticket rejection (tag, file ids and note) through
 * configRepository.updateFormFields and reports loading, success or error on rejectResult.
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

suspend fun DetailRequestViewModel.rejectTicket(
    ticketId: Int,
    rejectTag: String,
    fileId: List<String>,
    rejectNote: String
) {
    LoadingStates.postLoading(rejectResult)
    delay(100)
    val response = configRepository
        .updateFormFields(ticketId, rejectTag, fileId, rejectNote)
    // Only Success and Failure end the loading state; a Loading reply re-posts it and anything
    // else leaves it unchanged.
    when (response) {
        is Success -> rejectResult.k(SuccessState(response.data))
        is Failure -> rejectResult.k(ErrorState(response.error.throwable))
        is Loading -> androidx.viewpager2.adapter.LoadingStates.postLoading(rejectResult)
        else -> Unit
    }
}
