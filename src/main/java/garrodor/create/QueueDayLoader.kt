/*
 * Reloads the bookable days for a service, first wiping days, sessions and both selections on the
 * view model so none of the previous entries or selections remain. On success the days are stored
 * in queueDays and the first open day is selected automatically, and queueDaysState carries that
 * same list as its success value.
 */
package garrodor.create

import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.res.ids.StringRes
import result.Result
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import kotlinx.coroutines.delay

internal class QueueDayLoader(
    private val viewModel: CreateMyRequestViewModel,
    private val serviceId: Int,
) {
    suspend operator fun invoke() {
        viewModel.queueDays.clear()
        viewModel.queueSessions.clear()
        viewModel.selectQueueDay(null)
        viewModel.selectQueueSession(null)

        viewModel.queueDaysState.value = LoadingState<List<QueueDaysDomainDao>>()
        delay(100)

        when (val result = viewModel.ticketRepository.getQueueDays(serviceId)) {
            is Result.Success -> {
                val data = result.data
                // The days are stored even when none is open, so queueDays stays filled while the
                // state reports the holiday error.
                viewModel.queueDays.addAll(data)

                // first day whose status is 0
                val queueOpen = viewModel.queueDays.firstOrNull {
                    it.status == 0
                }

                if (queueOpen != null) {
                    viewModel.selectQueueDay(queueOpen)
                    viewModel.queueDaysState.value = SuccessState(viewModel.queueDays)
                } else {
                    viewModel.queueDaysState.value = ErrorState(
                        Throwable(ValdevelApp.applicationInstance.getString(StringRes.holiday))
                    )
                }
            }

            is Result.Failure -> viewModel.queueDaysState.value = ErrorState(result.error.throwable)
            is Result.Loading -> LoadingStates.postLoading(viewModel.queueDaysState)
            else -> Unit
        }
    }
}
