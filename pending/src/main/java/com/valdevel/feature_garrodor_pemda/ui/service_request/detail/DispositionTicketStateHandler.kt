/*
 * Runs DetailRequestFragment methods for each state of the disposition request. Loading shows the
 * notice view, and every later state hides it. A true BooleanDomainDao result marks the fragment
 * as dispositioned, resets the action state, shows a congratulation sheet, reloads the ticket and
 * finishes the action. A false result shows the failure text with a retry. Errors and empty states
 * show a retry prompt or a no-connection sheet, each with its own FragmentHideProgressAction
 * variant.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import app.request.FragmentHideProgressAction
import app.request.FragmentHideProgressAction2
import app.request.FragmentHideProgressAction3
import app.resources.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.component_base_domain.BooleanDomainDao

/**
 * Handles the view state of dispositioning the ticket.
 */
class DispositionTicketStateHandler(private val receiver: DetailRequestFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                receiver.showNoticeView()
            }
            is SuccessState<*> -> {
                receiver.hideNoticeView()
                if ((state.data as BooleanDomainDao).boolean) {
                    // The flag is set before reloadTicket and finishAction are called, so both
                    // already run with isDispositioned true.
                    receiver.isDispositioned = true
                    receiver.resetActionState()
                    receiver.showSuccessSheet(
                        receiver.getString(AppStringRes.congrats),
                        "${receiver.getString(AppStringRes.disposition_request)} ${receiver.getString(AppStringRes.success)}"
                    )
                    receiver.reloadTicket()
                    receiver.finishAction()
                } else {
                    receiver.showErrorWithRetry(Throwable("${receiver.getString(AppStringRes.disposition_request)} ${receiver.getString(AppStringRes.failed)}"), FragmentHideProgressAction(receiver))
                }
            }
            is ErrorState -> {
                receiver.hideNoticeView()
                receiver.showErrorWithRetry(state.error, FragmentHideProgressAction2(receiver))
            }
            is EmptyState -> {
                receiver.hideNoticeView()
                receiver.showNoConnectionSheet(FragmentHideProgressAction3(receiver))
            }
        }
    }
}
