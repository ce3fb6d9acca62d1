/*
 * Runs DetailRequestFragment methods for each state emitted while a flow action runs. Loading
 * shows the notice view, and every other state hides it first. A success carrying a true
 * BooleanDomainDao clears the ticket's six flowBuilder flags, hides the action layout and shows a
 * success sheet, then reloads the ticket and finishes the action. A false result, an error and an
 * empty state each end in a retry or no-connection prompt, and each of the three gets its own
 * action object bound to the same fragment.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import app.request.ReloadZAction
import app.request.ReloadZAltAction
import app.request.ReloadZAltTwoAction
import app.resources.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.component_base_domain.BooleanDomainDao

/**
 * Handles the view state of running an action of the ticket's flow.
 */
class ActionFlowStateHandler(private val receiver: DetailRequestFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                receiver.showNoticeView()
            }
            is SuccessState<*> -> {
                receiver.hideNoticeView()
                // The as cast throws ClassCastException if a success carries anything other than a
                // BooleanDomainDao.
                if ((state.data as BooleanDomainDao).boolean) {
                    receiver.resetActionState()
                    // With the safe call and no ticket loaded, the flags are left alone, but the
                    // action layout is still hidden and the success sheet still shown.
                    receiver.ticket?.apply {
                        flowBuilderIsLastFlow = false
                        flowBuilderIsFirstFlow = false
                        flowBuilderCanRevisi = false
                        flowBuilderCanReject = false
                        flowBuilderCanApprove = false
                        flowBuilderCanSign = false
                    }
                    receiver.binding.actionLayout.visibility = View.GONE
                    receiver.showSuccessSheet("${
                        receiver.getString(AppStringRes.dispositioning)
                    } ${receiver.getString(AppStringRes.success)}", null)
                    receiver.reloadTicket()
                    receiver.finishAction()
                } else {
                    receiver.showErrorWithRetry(Throwable("${
                        receiver.getString(AppStringRes.dispositioning)
                    } ${receiver.getString(AppStringRes.failed)}"), ReloadZAction(receiver))
                }
            }
            is ErrorState -> {
                receiver.hideNoticeView()
                receiver.showErrorWithRetry(state.error, ReloadZAltAction(receiver))
            }
            is EmptyState -> {
                receiver.hideNoticeView()
                receiver.showNoConnectionSheet(ReloadZAltTwoAction(receiver))
            }
        }
    }
}
