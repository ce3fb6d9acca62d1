/*
 * Sets the detail action buttons: approve is always shown and officer actions are hidden. The flow
 * buttons and flow info are shown only when the user has the officer role and is assigned to the
 * ticket.
 */
package app.request

import android.view.View
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

internal class DetailActionButtonsUpdater(
    private val fragment: DetailRequestFragment
) : (TicketDomainDao, String) -> Unit {

    override operator fun invoke(ticket: TicketDomainDao, ticketId: String) {
        fragment.binding.approveButton.visibility = View.VISIBLE
        fragment.binding.officerActionsView.visibility = View.GONE
        val showFlow = DetailRequestFragment.isOfficerRole() && fragment.isUserAssigned()
        fragment.binding.flowButtons.visibility = if (showFlow) View.VISIBLE else View.GONE
        fragment.binding.flowInfo.visibility = if (showFlow) View.VISIBLE else View.GONE
    }
}
