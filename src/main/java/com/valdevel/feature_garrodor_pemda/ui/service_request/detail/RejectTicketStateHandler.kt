/*
 * Runs DetailRequestFragment methods for each state of the reject request. Loading shows the
 * notice view, and any other state hides it. A true BooleanDomainDao result resets the action
 * form, sets the held ticket's status to 3 and shows a congratulation sheet, then calls refresh
 * and showRejectedState in that order. A false result shows the failure text with a retry, an
 * error shows its own retry, and an empty state shows the no-connection sheet, each with a
 * separate action object.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import app.request.DetailRefreshAction
import app.request.DetailRefreshNotifyAction
import app.request.DetailRefreshRetryAction
import app.resources.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.component_base_domain.BooleanDomainDao

/**
 * Handles the view state of rejecting the ticket.
 */
class RejectTicketStateHandler(private val receiver: DetailRequestFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                receiver.showNoticeView()
            }
            is SuccessState<*> -> {
                receiver.hideNoticeView()
                // The as cast throws ClassCastException if the success payload is not a
                // BooleanDomainDao.
                if ((state.data as BooleanDomainDao).boolean) {
                    receiver.resetActionForm()
                    receiver.ticket?.apply {
                        // The status changes on the held ticket before refresh runs. With no
                        // ticket loaded, nothing is set.
                        status = 3
                    }
                    receiver.showSuccessSheet(receiver.getString(AppStringRes.congrats), "${receiver.getString(AppStringRes.reject_request)} ${receiver.getString(AppStringRes.success)}")
                    receiver.refresh()
                    receiver.showRejectedState()
                } else {
                    receiver.showErrorWithRetry(Throwable("${receiver.getString(AppStringRes.reject_request)} ${receiver.getString(AppStringRes.failed)}"), DetailRefreshAction(receiver))
                }
            }
            is ErrorState -> {
                receiver.hideNoticeView()
                receiver.showErrorWithRetry(state.error, DetailRefreshRetryAction(receiver))
            }
            is EmptyState -> {
                receiver.hideNoticeView()
                receiver.showNoConnectionSheet(DetailRefreshNotifyAction(receiver))
            }
        }
    }
}
