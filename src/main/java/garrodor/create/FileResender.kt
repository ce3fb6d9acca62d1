/*
 * Resends the file for an existing ticket and publishes the repository's answer on
 * createTicketResultState, with loading posted before the call and posted again if the repository
 * itself answers Loading.
 */
package garrodor.create

import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import app.resources4.SuccessState
import result.Result
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import kotlinx.coroutines.delay

internal class FileResender(
    private val viewModel: CreateMyRequestViewModel,
    private val ticketId: Int,
    private val result: CreateTicketDomainDao,
) {
    suspend operator fun invoke() {
        LoadingStates.postLoading(viewModel.createTicketResultState)
        delay(100)
        // Success passes the returned data straight into SuccessState and failure keeps the
        // repository's throwable; other result kinds change nothing.
        when (
            val outcome = viewModel.ticketRepository.resendTicketFile(ticketId, result)
        ) {
            is Result.Success -> viewModel.createTicketResultState.value = SuccessState(outcome.data)
            is Result.Failure -> viewModel.createTicketResultState.value = ErrorState(outcome.error.throwable)
            is Result.Loading -> LoadingStates.postLoading(viewModel.createTicketResultState)
            else -> Unit
        }
    }
}
