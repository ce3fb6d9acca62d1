/*
 * Handles the states of sending the revised applicant form, whose success payload is a
 * CreateTicketDomainDao rather than a boolean. Loading shows the notice view. A successful result
 * finishes the action only when findFlowView(0) returns a view, then shows a congratulation sheet,
 * while an unsuccessful one dismisses the message; both then hide the notice view. An error
 * message is first parsed as a CreateTicketDomainDao so that a partial send can offer resend and
 * close buttons. An empty state shows the no-connection sheet.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import app.request.ApplicantFormErrorAction
import app.request.ApplicantFormNoConnectionAction
import app.request.SendClickListener
import app.request.StartClickListener
import app.res.ids.StringRes
import app.resources.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.core.ValdevelApp

/**
 * Handles the view state of sending the revised applicant form.
 */
class UpdateApplicantFormBuilderHandler(private val receiver: DetailRequestFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                receiver.showNoticeView()
            }
            is SuccessState<*> -> {
                val data = state.data as CreateTicketDomainDao
                if (data.isSuccess) {
                    if (receiver.findFlowView(0) != null) {
                        receiver.finishAction()
                    }
                    receiver.showSuccessSheet(receiver.getString(AppStringRes.congrats), "${receiver.getString(AppStringRes.revision_applicant_form)} ${receiver.getString(AppStringRes.success)}")
                } else {
                    receiver.dismissMessage()
                }
                // Unlike in the other branches, the notice view is hidden after the sheet or the
                // dismissal, not before.
                receiver.hideNoticeView()
            }
            is ErrorState -> {
                receiver.hideNoticeView()
                var error = state.error
                var failed = false
                // A null error skips parsing and goes to showErrorWithRetry unchanged.
                if (error != null) {
                    // Only a non-null parsed ticket sets failed and replaces the error text. A thrown
                    // exception keeps the original error and leaves failed false.
                    try {
                        // an error message holding a created ticket means the data arrived but the file did not
                        failed = ValdevelApp.gson.parse(CreateTicketDomainDao::class.java, error.message) != null
                        if (failed) error = Throwable(receiver.getString(StringRes.data_was_send_but_file_failed))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // This is called in both cases, and when failed is true the message shown is the
                // data_was_send_but_file_failed string instead of the raw error.
                receiver.showErrorWithRetry(error, ApplicantFormErrorAction(receiver))
                if (failed) {
                    // Because of the safe calls, a missing titleTextView or subtitleTextView only
                    // skips its own block, and the other one is still set.
                    receiver.titleTextView?.apply {
                        visibility = View.VISIBLE
                        text = "${receiver.getString(StringRes.resend)} ${receiver.getString(StringRes.file)}"
                        setOnClickListener(SendClickListener(this, receiver))
                    }
                    receiver.subtitleTextView?.apply {
                        text = receiver.getString(StringRes.close)
                        setOnClickListener(StartClickListener(this, receiver))
                    }
                }
            }
            is EmptyState -> {
                receiver.hideNoticeView()
                receiver.showNoConnectionSheet(ApplicantFormNoConnectionAction(receiver))
            }
        }
    }
}
