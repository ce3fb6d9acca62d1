/*
 * Runs the repository check for one reminder id and publishes its Boolean outcome on booleanState
 * as loading, success or error.
 */
package app.reminder.listeners

import androidx.activity.result.LiveDataHelpers
import androidx.viewpager2.adapter.LoadingIndicatorHelpers
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor.ReminderSolmeDorViewModel

suspend fun deleteReminder(viewModel: ReminderSolmeDorViewModel, reminderId: Int) {
    LoadingIndicatorHelpers.showLoading(viewModel.booleanState)
    // The success value is cast to Boolean, and any other type throws ClassCastException here.
    when (val result = viewModel.repository.isTaxObjectPaid(reminderId)) {
        is Success<*> -> viewModel.booleanState.postValue(SuccessState(result.value as Boolean))
        is Loading -> LiveDataHelpers.setLoadingState(viewModel.booleanState)
        is Failure -> viewModel.booleanState.postValue(ErrorState(result.error.throwable))
    }
}
