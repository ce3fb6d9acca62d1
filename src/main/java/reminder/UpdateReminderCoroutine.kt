/*
 * Marks reminderDetailState as loading, then sends the update through the repository with the time
 * formatted with its zone. Each Result case is mapped onto a state of that same LiveData: data on
 * success, the error's throwable on failure, and loading again on Loading.
 */
package reminder

import androidx.activity.result.LiveDataHelpers
import androidx.viewpager2.adapter.LoadingIndicatorHelpers
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor.ReminderSolmeDorViewModel
import result.Failure
import result.Loading
import result.Success

/**
 * Changes a reminder's message, day of month and time (sent with its zone, as a new reminder's
 * is); the outcome goes to reminderDetailState.
 */
suspend fun updateReminder(viewModel: ReminderSolmeDorViewModel, reminderId: Int, message: String, dayOfMonth: Int, time: String) {
    LoadingIndicatorHelpers.showLoading(viewModel.reminderDetailState)
    // The repository takes id, day, message and then the zoned time, an order that differs from
    // this function's parameters.
    when (val result = viewModel.repository.submitRequestData(reminderId, dayOfMonth, message, ReminderSolmeDorViewModel.formatTimeWithZone(viewModel, time))) {
        is Success -> viewModel.reminderDetailState.postValue(SuccessState(result.data))
        is Loading -> LiveDataHelpers.setLoadingState(viewModel.reminderDetailState)
        is Failure -> viewModel.reminderDetailState.postValue(ErrorState(result.error.throwable))
    }
}
