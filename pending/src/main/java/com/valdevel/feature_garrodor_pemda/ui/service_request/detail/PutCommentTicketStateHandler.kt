/*
 * Runs DetailRequestFragment methods for each state of the add-comment request. Loading shows the
 * notice view, and any other state hides it. A true BooleanDomainDao result resets the action
 * state and updates the ticket views. It then queues a DetailResultRunnable with argument 3 on the
 * content view and shows a congratulation sheet. A false result, an error or an empty state leads
 * to a retry or no-connection prompt with its own action object.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import app.request.DetailResultRunnable
import app.request.FragmentDismissAction
import app.request.FragmentNavigateAction
import app.request.FragmentRefreshAction2
import app.resources.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.component_base_domain.BooleanDomainDao

/**
 * Handles the view state of adding a comment to the ticket.
 */
class PutCommentTicketStateHandler(private val receiver: DetailRequestFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                receiver.showNoticeView()
            }
            is SuccessState<*> -> {
                receiver.hideNoticeView()
                if ((state.data as BooleanDomainDao).boolean) {
                    receiver.resetActionState()
                    receiver.updateTicketViews()
                    // When invoke runs on the UI thread, post makes the runnable run only after
                    // this method returns, which is after showSuccessSheet as well.
                    receiver.binding.contentView.post(DetailResultRunnable(receiver, 3))
                    receiver.showSuccessSheet(receiver.getString(AppStringRes.congrats), "${receiver.getString(AppStringRes.add_comment)} ${receiver.getString(AppStringRes.success)}")
                } else {
                    receiver.showErrorWithRetry(Throwable("${receiver.getString(AppStringRes.add_comment)} ${receiver.getString(AppStringRes.failed)}"), FragmentNavigateAction(receiver))
                }
            }
            is ErrorState -> {
                receiver.hideNoticeView()
                receiver.showErrorWithRetry(state.error, FragmentDismissAction(receiver))
            }
            is EmptyState -> {
                receiver.hideNoticeView()
                receiver.showNoConnectionSheet(FragmentRefreshAction2(receiver))
            }
        }
    }
}
