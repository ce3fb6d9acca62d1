/*
 * Shows the approve button and officer actions only when the fragment's ticket is on its first
 * flow and has status 0; otherwise it hides both. The check reads the fragment's ticket, not the
 * argument.
 */
package app.request

import android.view.View
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

internal class DetailFlowButtonsVisibility(
    private val fragment: DetailRequestFragment
) : (TicketDomainDao) -> Unit {

    override fun invoke(ticket: TicketDomainDao) {
        if (fragment.ticket.flowBuilderIsFirstFlow && fragment.ticket.status == 0) {
            fragment.binding.approveButton.visibility = View.VISIBLE
            fragment.binding.officerActionsView.visibility = View.VISIBLE
        } else {
            fragment.binding.approveButton.visibility = View.GONE
            fragment.binding.officerActionsView.visibility = View.GONE
        }
    }
}
