/*
 * Maps each ViewState from creating the ticket after an officer form update onto the fragment:
 * loading shows the notice view, success either submits and shows a success sheet or dismisses the
 * message, error shows a retry sheet, and empty shows a no-connection sheet. An error whose
 * message parses as a ticket result turns the title and subtitle views into resend-file and close
 * buttons.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import app.resources.AppStringRes
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.core.ValdevelApp
import detailactions.CloseClickListener
import detailactions.ErrorRetryAction
import detailactions.NoConnectionRetryAction
import detailactions.ResendFileClickListener
import app.formbuilder.widget.WidgetUtils
import app.res.ids.StringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

/**
 * Handler for the create ticket view state after the officer form is updated.
 */
internal class UpdateOfficerFormStateHandler(
    private val receiver: DetailRequestFragment
) : (ViewState<*>) -> Unit {

    override fun invoke(p1: ViewState<*>) {
        when (p1) {
            is LoadingState -> receiver.showNoticeView()
            is SuccessState -> {
                // The success payload is taken as CreateTicketDomainDao; its own isSuccess flag
                // decides between the two branches below.
                val dao = p1.data as CreateTicketDomainDao
                if (dao.isSuccess()) {
                    // The form is submitted only when the fragment finds a view under
                    // WidgetUtils.modeOfficer.
                    if (receiver.findOptionalView(WidgetUtils.modeOfficer) != null) {
                        receiver.submitForm()
                    }
                    val title = receiver.getString(AppStringRes.congrats)
                    val message = "${receiver.getString(AppStringRes.save_officer_form)} ${receiver.getString(AppStringRes.success)}"
                    receiver.showSuccessSheet(title, message)
                } else {
                    receiver.dismissMessage()
                }
                // The notice view is hidden on both outcomes.
                receiver.hideNoticeView()
            }
            is ErrorState -> {
                receiver.hideNoticeView()
                var throwable: Throwable? = p1.throwable
                var isGovType = false
                if (throwable != null) {
                    try {
                        // An error message holding a ticket means the data was saved but its file was not
                        isGovType = ValdevelApp.gson.fromJson(throwable.message, CreateTicketDomainDao::class.java) != null
                        if (isGovType) {
                            throwable = Throwable(receiver.getString(StringRes.data_was_send_but_file_failed))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The retry sheet is shown first; then, only in the saved-but-file-failed case,
                // the title and subtitle views get new text and click handlers.
                receiver.showErrorWithRetry(throwable, ErrorRetryAction(receiver))

                if (isGovType) {
                    // Either view may be null, in which case its change is skipped.
                    val buttonDisposition = receiver.getTitleTextView()
                    if (buttonDisposition != null) {
                        buttonDisposition.setVisibility(View.VISIBLE)
                        buttonDisposition.setText("${receiver.getString(StringRes.resend)} ${receiver.getString(StringRes.file)}")
                        buttonDisposition.setOnClickListener(ResendFileClickListener(buttonDisposition, receiver))
                    }
                    val buttonEdit = receiver.getSubtitleTextView()
                    if (buttonEdit != null) {
                        buttonEdit.setText(receiver.getString(StringRes.close))
                        buttonEdit.setOnClickListener(CloseClickListener(buttonEdit, receiver))
                    }
                }
            }
            is EmptyState -> {
                receiver.hideNoticeView()
                receiver.showNoConnectionSheet(NoConnectionRetryAction(receiver))
            }
        }
    }
}
