/*
 * Loads the sessions offered on the selected queue day for a service and type, keeping
 * queueSessions and the session selection in step with queueSessionsState. It needs
 * viewModel.selectedQueueDay set beforehand; without it the choose_session message is posted and
 * the repository is not called.
 */
package garrodor.create

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.res.ids.StringRes
import result.Result
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import kotlinx.coroutines.delay

internal class QueueSessionsLoader(
    private val viewModel: CreateMyRequestViewModel,
    private val serviceId: Int,
    private val typeId: Int,
) {
    suspend operator fun invoke() {
        viewModel.queueSessions.clear()
        viewModel.selectQueueSession(null)

        viewModel.queueSessionsState.value = LoadingState<List<QueueSessionDomainDao>>()
        delay(100)

        if (viewModel.selectedQueueDay == null) {
            viewModel.queueSessions.clear()
            viewModel.selectQueueSession(null)
            viewModel.queueSessionsState.value = ErrorState<List<QueueSessionDomainDao>>(
                Throwable(ValdevelApp.applicationInstance.getString(StringRes.choose_session))
            )
            return
        }

        // All three values go to the repository as strings; the !! holds because the null check
        // above runs with no suspension before this read.
        when (
            val result = viewModel.ticketRepository.getQueueSessions(
                "$serviceId",
                "$typeId",
                "${viewModel.selectedQueueDay!!.fullDate}",
            )
        ) {
            is Result.Success -> {
                viewModel.queueSessions.clear()
                viewModel.queueSessions.addAll(result.data)
                // A session still selected at this point is passed back through selectQueueSession
                // once the new list is in place.
                if (viewModel.selectedQueueSession != null) {
                    viewModel.selectQueueSession(viewModel.selectedQueueSession)
                }
                viewModel.queueSessionsState.value = SuccessState(viewModel.queueSessions)
            }

            is Result.Failure -> {
                viewModel.queueSessions.clear()
                viewModel.selectQueueSession(null)
                viewModel.queueSessionsState.value = ErrorState<List<QueueSessionDomainDao>>(result.error.throwable)
            }

            is Result.Loading -> {
                viewModel.queueSessions.clear()
                viewModel.selectQueueSession(null)
                viewModel.queueSessionsState.value = EmptyState<List<QueueSessionDomainDao>>()
            }

            else -> Unit
        }
    }
}
