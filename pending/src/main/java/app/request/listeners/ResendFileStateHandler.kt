/*
 * Reacts to the state of submitting a request. Success marks the request submitted, stores the
 * created ticket and its id, and shows the success sheet. Error also marks it submitted and tries
 * to read a ticket from the error message. If the fragment then holds a created ticket, the data
 * counts as sent but the file as failed. The error sheet then says so, the title becomes a
 * resend-file action and the subtitle a close action. Empty state shows the no-connection sheet,
 * which navigates back.
 */
package app.request.listeners

import android.view.View
import android.widget.TextView
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment
import app.res.ids.StringRes
import app.resources.AppStringRes

/**
 * Resend file state handler - has explicit fragment reference but used as lambda
 */
@Suppress("UNCHECKED_CAST")
internal class ResendFileStateHandler(private val fragment: CreateRequestFragment) : (ViewState<Any?>) -> Unit {
    override fun invoke(state: ViewState<Any?>) {
        when (state) {
            is LoadingState -> fragment.showNoticeView()
            is SuccessState -> {
                fragment.hideNoticeView()
                fragment.setRequestSubmitted(true)
                val createdTicket = state.data as CreateTicketDomainDao
                fragment.setCreatedTicket(createdTicket)
                fragment.setCreatedTicketId(createdTicket.ticketId)
                fragment.showSuccessSheet(fragment.getString(AppStringRes.congrats), fragment.getString(AppStringRes.request_service_success))
            }
            is ErrorState -> {
                // The request counts as submitted even on failure, because part of it may already
                // have reached the server.
                fragment.setRequestSubmitted(true)
                fragment.hideNoticeView()
                var isSendFile = false
                state.error?.let {
                    try {
                        // The error message is parsed as ticket JSON; a parse failure is printed
                        // and ignored.
                        fragment.setCreatedTicket(ValdevelApp.gson.fromJson(it.message, CreateTicketDomainDao::class.java))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // The check reads whatever ticket the fragment holds after the parse attempt,
                // including one stored before this state arrived.
                if (fragment.getCreatedTicket() != null) {
                    isSendFile = true
                }

                // When the data was sent, the server error is replaced by the partial-success
                // message, and the retry action is told which case applies.
                fragment.showErrorWithRetry(if (isSendFile) Throwable(fragment.getString(StringRes.data_was_send_but_file_failed)) else state.error, SearchTicketAction(isSendFile, fragment))

                if(isSendFile) {
                    fragment.getTitleTextView()?.apply {
                        visibility = View.VISIBLE
                        // The label is built as the resend string, a space, then the file string.
                        text = fragment.getString(StringRes.resend) + " " + fragment.getString(StringRes.file)

                        // No capturing lambda
                        setOnClickListener(ResetClickListener(this, fragment))
                    }

                    fragment.getSubtitleTextView()?.apply {
                        text = fragment.getString(StringRes.close)

                        setOnClickListener(SearchTicketClickListener(this, fragment))
                    }
                }
            }
            is EmptyState -> {
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet(NavigateBackAction(fragment))
            }
        }
    }
}
