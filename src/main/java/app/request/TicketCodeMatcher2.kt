/*
 * Calls updateActionButtons(8, 8) on the fragment only when the ticket's code, turned into a
 * string, equals ApiEndpoints.APPLICANT_CODE. In every other case it does nothing.
 */
package app.request

import api.ApiEndpoints
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class TicketCodeMatcher2(private val item: DetailRequestFragment) : (TicketDomainDao) -> Unit {
    override fun invoke(firstTicket: TicketDomainDao) {
        if (("" + firstTicket.code) == ApiEndpoints.APPLICANT_CODE) {
            item.updateActionButtons(8, 8)
        }
    }
}
