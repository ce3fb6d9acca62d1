/*
 * Callback that always clears preferences whose keys start with tickets/search and makes the
 * fragment go back; when the shared flag is true and a ticket exists, it first stores that
 * ticket's id in createdTicketId.
 */
package app.request.listeners

import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment
import kotlin.jvm.internal.Ref
import app.prefs.PreferenceHelper

class SearchTicketAction(
    private val flagRef: Ref.BooleanRef,
    private val fragment: CreateRequestFragment
) : () -> Unit {
    override fun invoke() {
        val ticket =
            if (flagRef.element) fragment.createdTicket else null
        if (flagRef.element && ticket != null) {
            fragment.createdTicketId = ticket.ticketId
            PreferenceHelper.removeWithPrefix("tickets/search")
            fragment.onBackPressed()
        } else {
            PreferenceHelper.removeWithPrefix("tickets/search")
            fragment.onBackPressed()
        }
    }
}
