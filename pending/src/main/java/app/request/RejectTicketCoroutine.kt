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
 * Sends the rejection with its tag, file ids and note, publishing Loading first, then Success with
 * the response data or Error with its throwable.
 */
suspend fun DetailRequestViewModel.rejectTicket(
    ticketId: Int,
    rejectTag: String,
    fileId: List<String>,
    rejectNote: String
) {
    rejectTicketState.value = LoadingState()
    delay(100)
    val response = configRepository
        .updateFormFields(ticketId, rejectTag, fileId, rejectNote)
    when (response) {
        is Success -> rejectTicketState.value = SuccessState(response.data)
        is Failure -> rejectTicketState.value = ErrorState(response.error.throwable)
        is Loading -> androidx.activity.result.c_2.k(rejectTicketState)
        else -> Unit
    }
}
