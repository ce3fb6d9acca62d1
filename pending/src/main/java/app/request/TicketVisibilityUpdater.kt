/*
 * Shows the action button and action layout only when DetailRequestFragment.isOfficer() and
 * fragment.isAssignedToUser() both return true, and hides both otherwise. Neither argument is
 * used.
 */
package app.request

import android.view.View
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class TicketVisibilityUpdater(private val fragment: DetailRequestFragment) : (TicketDomainDao?, String) -> Unit {
    override fun invoke(currentTicket: TicketDomainDao?, callingPackage: String) {
        val visibility = if (DetailRequestFragment.isOfficer() && fragment.isAssignedToUser()) View.VISIBLE else View.GONE
        fragment.binding.actionButton.visibility = visibility
        fragment.binding.actionLayout.visibility = visibility
    }
}
