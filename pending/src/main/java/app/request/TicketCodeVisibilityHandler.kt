/*
 * Decides whether the approve button and officer actions are visible. A ticket whose code text
 * matches the hidden code always shows both and relabels approve. Otherwise both show only when
 * the ticket has no division id, the user's division matches it, the user is assigned, or the
 * ticket is marked assigned.
 */
package app.request

import android.view.View
import app.constants.ApiEndpoints
import app.resources.AppStringRes
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class TicketCodeVisibilityHandler(
    private val fragment: DetailRequestFragment
) : (TicketDomainDao) -> Unit {

    override fun invoke(ticket: TicketDomainDao) {
        if (ticket.code.toString() == ApiEndpoints.HIDDEN_TICKET_CODE) {
            fragment.binding.officerActionsView.visibility = View.VISIBLE
            fragment.binding.approveButton.text =
                fragment.getString(AppStringRes.approve)
            fragment.binding.approveButton.visibility = View.VISIBLE
        } else {
            val ticketOpdId = fragment.ticket.divisiOpdKabupatenKotaId
            val divisiId = fragment.user.divisiId
            val userAssigned = fragment.isUserAssigned()
            // For example, ticket division 7, user division 3, and neither the user nor the ticket
            // assigned gives false, so both views are hidden.
            val visible = ticketOpdId == null || divisiId == ticketOpdId ||
                    userAssigned || fragment.ticket.isAssigned
            if (visible) {
                fragment.binding.approveButton.visibility = View.VISIBLE
                fragment.binding.officerActionsView.visibility = View.VISIBLE
            } else {
                fragment.binding.approveButton.visibility = View.GONE
                fragment.binding.officerActionsView.visibility = View.GONE
            }
        }
    }
}
