/*
 * Submits a new reminder through the view model's repository and reports the outcome on
 * reminderDetailState as loading, as success carrying the created reminder, or as error.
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

suspend fun createReminder(viewModel: ReminderSolmeDorViewModel, regionCode: String, year: Int, notifyDate: String) {
    LoadingIndicatorHelpers.showLoading(viewModel.reminderDetailState)
    // submitInquiry receives year, then regionCode, then the notify date reformatted by
    // formatTimeWithZone, which is not this function's parameter order.
    when (val result = viewModel.repository.submitInquiry(year, regionCode, ReminderSolmeDorViewModel.formatTimeWithZone(viewModel, notifyDate))) {
        is Success<*> -> viewModel.reminderDetailState.postValue(SuccessState(result.value as ReminderDomainDao))
        is Loading -> LiveDataHelpers.setLoadingState(viewModel.reminderDetailState)
        is Failure -> viewModel.reminderDetailState.postValue(ErrorState(result.error.throwable))
    }
}
