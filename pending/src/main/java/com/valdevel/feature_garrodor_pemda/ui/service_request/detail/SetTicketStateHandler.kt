/*
 * Handles the states of the reference-number request, then picks the next screen step from the
 * fragment's actionMode. Loading shows the notice view, and other states hide it. On a true
 * BooleanDomainDao result, the fragment's printNumber is copied onto the ticket, the print state
 * is reset and the buttons are refreshed. After that, the approve, reject and disposition modes
 * hide the action input and open their next step. A false result, an error or an empty state shows
 * a retry or no-connection prompt.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import app.formbuilder.widget.WidgetUtils
import app.request.SetTicketNoConnectionAction
import app.request.ShowPendingAction
import app.request.ShowPendingActionCopy
import app.resources.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.component_base_domain.BooleanDomainDao

/**
 * Handles the view state of storing the reference number on the ticket.
 */
class SetTicketStateHandler(private val receiver: DetailRequestFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                receiver.showNoticeView()
            }
            is SuccessState<*> -> {
                receiver.hideNoticeView()
                if ((state.data as BooleanDomainDao).boolean) {
                    // The !! throws NullPointerException if no ticket is held when a success
                    // arrives, and none of the later steps then run.
                    receiver.ticket!!.printNumber = receiver.printNumber
                    receiver.resetPrintState()
                    receiver.refreshButtons()
                    // The modes are checked in order, and if actionMode matches none of the four,
                    // nothing more happens after the buttons refresh.
                    if (receiver.actionMode == receiver.modeApprove) {
                        receiver.hideActionInput()
                        receiver.setFlowEnabled(true)
                    } else if (receiver.actionMode == receiver.modeReject) {
                        receiver.hideActionInput()
                        receiver.showRejectInput()
                    } else if (receiver.actionMode == receiver.modeDisposition) {
                        receiver.hideActionInput()
                        receiver.showDispositionInput()
                    } else if (receiver.actionMode == receiver.modePutReference) {
                        val formBuilderResult = receiver.ticket!!.formBuilderResult
                        // This short-circuits: a null formBuilderResult skips both checks, and
                        // validateFormResult runs only when hasAuthorizedOfficerElement returns
                        // true.
                        val readyToSend = formBuilderResult != null && WidgetUtils.hasAuthorizedOfficerElement(formBuilderResult) && receiver.validateFormResult()
                        // The success sheet appears only when the form is not ready to send, for
                        // example when formBuilderResult is null.
                        if (readyToSend.not()) {
                            receiver.showSuccessSheet(receiver.getString(AppStringRes.congrats), "${receiver.getString(AppStringRes.put_reference_number)} ${receiver.getString(AppStringRes.success)}")
                        }
                    }
                } else {
                    receiver.showErrorWithRetry(Throwable("${receiver.getString(AppStringRes.put_reference_number)} ${receiver.getString(AppStringRes.failed)}"), ShowPendingAction(receiver))
                }
            }
            is ErrorState -> {
                receiver.hideNoticeView()
                receiver.showErrorWithRetry(state.error, ShowPendingActionCopy(receiver))
            }
            is EmptyState -> {
                receiver.hideNoticeView()
                receiver.showNoConnectionSheet(SetTicketNoConnectionAction(receiver))
            }
        }
    }
}
