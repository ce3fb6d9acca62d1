/*
 * Maps each ViewState of a ticket submission onto the request form fragment. Loading shows the
 * notice view. Success stores the returned CreateTicketDomainDao and its id, marks the ticket as
 * created, clears stored preferences under the "tickets/search" prefix, and reports success. On
 * error it tries to read a ticket from the error message: with a ticket, retry resends only the
 * file and the title and subtitle become resend and close actions; without one, retry resets and
 * resubmits the form. An empty state offers a no-connection sheet that also resets and resubmits.
 */
package app.garrodor.listeners

import android.view.View
import app.prefs.PreferenceHelper
import app.res.ids.StringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class ResendFileStateHandler(
    private val receiver: CreateMyRequestFragment
) {
    operator fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> receiver.showNoticeView()
            is SuccessState -> {
                receiver.hideNoticeView()
                val dao = state.data as CreateTicketDomainDao
                receiver.createdTicket = dao
                receiver.ticketCreated = true
                receiver.ticketId = dao.ticketId

                // Clears stored preferences under the "tickets/search" prefix once a ticket has
                // been created, before the success callback runs.
                PreferenceHelper.removeWithPrefix("tickets/search")

                receiver.onSubmitSuccess(receiver.createdTicket)
            }
            is ErrorState -> {
                // ticketCreated is set to true even on error, before the code knows whether a
                // ticket can be read.
                receiver.ticketCreated = true
                receiver.hideNoticeView()

                var hasTicketId = false
                // Only when the error exists is its message read as a CreateTicketDomainDao; a
                // thrown exception is printed and leaves createdTicket as it was.
                state.error?.apply {
                    try {
                        receiver.createdTicket = ValdevelApp.gson.fromJson(
                            CreateTicketDomainDao::class.java,
                            message
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The check reads createdTicket after the parse attempt, so a ticket stored by an
                // earlier call also counts when parsing failed.
                if (receiver.createdTicket != null) {
                    hasTicketId = true
                }

                // With a ticket, the "data was sent but file failed" text replaces the original
                // error and retry resends only the file. Without one, the original error is shown
                // and retry resets the form and submits it again.
                receiver.showErrorWithRetry(
                    if (hasTicketId) Throwable(receiver.getString(StringRes.data_was_send_but_file_failed)) else state.error
                ) {
                    if (hasTicketId) {
                        receiver.resendFile()
                    } else {
                        receiver.reset()
                        receiver.submit()
                    }
                }

                // Both views are optional and are skipped when null: the title becomes a "resend
                // file" action and the subtitle a close action that navigates back.
                if (hasTicketId) {
                    receiver.titleTextView?.run {
                        visibility = View.VISIBLE
                        text = "${receiver.getString(StringRes.resend)} ${receiver.getString(StringRes.file)}"
                        setOnClickListener {
                            receiver.resendFile()
                        }
                    }
                    receiver.subtitleTextView?.run {
                        text = receiver.getString(StringRes.close)
                        setOnClickListener {
                            receiver.navigateBack2()
                        }
                    }
                }
            }
            is EmptyState -> {
                receiver.hideNoticeView()
                receiver.showNoConnectionSheet {
                    receiver.reset()
                    receiver.submit()
                }
            }
        }
    }
}
