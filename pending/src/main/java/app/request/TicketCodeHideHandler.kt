/*
 * Hides the reject, verify, disposition and details buttons when the ticket code, as text, equals
 * ApiEndpoints.HIDDEN_TICKET_CODE. For any other code it leaves all four buttons as they are, so
 * it never makes them visible.
 */
package app.request

import android.view.View
import app.constants.ApiEndpoints
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

internal class TicketCodeHideHandler(
    private val fragment: DetailRequestFragment
) : (TicketDomainDao) -> Unit {

    override fun invoke(ticket: TicketDomainDao) {
        if (ticket.code.toString() == ApiEndpoints.HIDDEN_TICKET_CODE) {
            fragment.binding.rejectButton.visibility = View.GONE
            fragment.binding.verifyButton.visibility = View.GONE
            fragment.binding.dispositionButton.visibility = View.GONE
            fragment.binding.detailsButton.visibility = View.GONE
        }
    }
}
