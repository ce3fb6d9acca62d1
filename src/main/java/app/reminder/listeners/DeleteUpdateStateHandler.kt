/*
 * Maps each ViewState to detail-screen UI. Loading resets the activity UI, and a success value of
 * true or false shows a result sheet. Error and empty states offer a retry through the
 * CloseReminderAction classes, which resubmits the form.
 */
package app.reminder.listeners

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import app.resources.AppStringRes
import com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor.DetailReminderSolmeDorFragment

// Reacts to the state of a reminder deletion on the detail screen.
class DeleteUpdateStateHandler(private val fragment: DetailReminderSolmeDorFragment) : Function1<Any, Any> {
    override fun invoke(state: Any): Any {
 // Any value that isn't a ViewState throws ClassCastException, and ViewState subtypes not listed
 // below fall through the when with no effect.
 val state = state as ViewState<*>
        when (state) {
            is LoadingState -> fragment.resetActivityUi()

            is SuccessState<*> -> {
                fragment.hideNoticeView()
                val isDeleted = state.value as Boolean
                if (isDeleted) {
                    // dataSent is set only when the value is true, and a false result shows the
                    // failed message but leaves dataSent untouched.
                    fragment.dataSent = true
                    fragment.showSuccessSheet(
                        fragment.getString(AppStringRes.congrats),
                        fragment.getString(AppStringRes.delete_data_success)
                    )
                } else {
                    fragment.showSuccessSheet(
                        fragment.getString(AppStringRes.congrats),
                        fragment.getString(AppStringRes.delete_data_failed)
                    )
                }
            }

            is ErrorState<*> -> {
                fragment.hideNoticeView()
                val errorState = state
                fragment.showErrorWithRetry(errorState.throwable, CloseReminderAction(fragment))
            }

            is EmptyState -> {
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet(CloseReminderAction2(fragment))
            }
        }
        // Unit is returned only to satisfy Function1<Any, Any>.
        return Unit
    }
}
