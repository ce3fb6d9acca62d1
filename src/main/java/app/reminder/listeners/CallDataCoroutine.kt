/*
 * Loads the reminder list for ReminderSolmeDorViewModel. It marks reminderListState as loading,
 * fetches from the repository, copies a successful result into viewModel.reminders and posts the
 * matching success, loading or error state.
 */
package app.reminder.listeners

import androidx.activity.result.LiveDataHelpers
import androidx.viewpager2.adapter.LoadingIndicatorHelpers
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.domain_tax_smartgov.data.ReminderDomainDao
import com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor.ReminderSolmeDorViewModel

suspend fun callData(viewModel: ReminderSolmeDorViewModel) {
    LoadingIndicatorHelpers.showLoading(viewModel.reminderListState)
    // Emptied before the fetch, so on a Loading or Failure result the list stays empty.
    viewModel.reminders.clear()
    when (val result = viewModel.repository.getReminders()) {
        is Success<*> -> {
            // The cast checks only that the value is a List; its elements are not checked here.
            val list = result.value as List<ReminderDomainDao>
            // Cleared again after the suspend call, so 3 fetched items leave exactly 3 entries
            // whatever was added meanwhile.
            viewModel.reminders.clear()
            viewModel.reminders.addAll(list)
            viewModel.reminderListState.postValue(SuccessState(list))
        }

        is Loading -> LiveDataHelpers.setLoadingState(viewModel.reminderListState)
        is Failure -> viewModel.reminderListState.postValue(ErrorState(result.error.throwable))
    }
}
