/*
 * Reacts to each ViewState of the take-ticket call by toggling the fragment's loading indicator
 * and showing a result sheet. If the Boolean value of a success is true, it hides the take-ticket
 * and officer form views, sets the ticket status and runs activityProcessState before showing the
 * success sheet. A false value, an error or an empty state instead shows a retry or no-connection
 * sheet, each with its own retry action.
 */
package app.request

import android.view.View
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import resources.R
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class TakeTicketStateHandler(private val fragment: DetailRequestFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when {
            state is LoadingState -> {
                fragment.showLoading()
            }
            state is SuccessState -> {
                fragment.hideLoading()
                // The success value must be a BooleanDomainDao, and any other type makes this cast
                // throw.
                if ((state.value as BooleanDomainDao).boolean) {
                    fragment.binding.takeTicketLayout.visibility = View.GONE
                    fragment.binding.officerFormView.visibility = View.GONE
                    // When ticket is null the status update is skipped, but activityProcessState
                    // and the success sheet still run.
                    fragment.ticket?.status = 1
                    fragment.activityProcessState()
                    fragment.showSuccessSheet(
                        fragment.getString(R.string.congrats),
                        fragment.getString(R.string.take_ticket_success)
                    )
                } else {
                    fragment.showErrorWithRetry(
                        Throwable(fragment.getString(R.string.error_message_something_went_wrong_please_try_again)),
                        TakeTicketFailedRetryAction(fragment)
                    )
                }
            }
            state is ErrorState -> {
                fragment.hideLoading()
                fragment.showErrorWithRetry(state.throwable, TakeTicketErrorRetryAction(fragment))
            }
            state is EmptyState -> {
                fragment.hideLoading()
                fragment.showNoConnectionSheet(TakeTicketNoConnectionAction(fragment))
            }
        }
    }
}
