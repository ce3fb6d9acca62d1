/*
 * Decides which action button layouts on the request detail screen are shown for a ticket. The
 * special-code check reads the ticket passed in, while the status and ownership checks read the
 * fragment's own ticket and the user session. Apart from the special-code case, which also hides
 * the default layout, every rule only sets a layout to visible, so it never hides one that was
 * already shown.
 */
package app.request

import android.view.View
import app.config.ApiEndpoints
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class TicketButtonVisibilityAction(val fragment: DetailRequestFragment) :
    (TicketDomainDao) -> Unit {
    override fun invoke(ticket: TicketDomainDao) {
        // The code is turned into text before the comparison, so a numeric code matches when its
        // text form equals the constant.
        if ("" + ticket.code == ApiEndpoints.SPECIAL_TICKET_CODE) {
            fragment.binding.layoutDefaultAction.visibility = View.GONE
            fragment.binding.layoutOpdAction.visibility = View.VISIBLE
            fragment.binding.layoutGarrodorAction.visibility = View.VISIBLE
        }
        // All the rules below apply only when the fragment's ticket has status 1, and
        // refreshButtons is called only after they have all run.
        if (fragment.ticket.status == 1) {
            if (fragment.ticket.approvedByGarrodor == 1) {
                fragment.binding.layoutGarrodorAction.visibility = View.VISIBLE
            }
            // The OPD layout is shown if any of these rules holds: there is no disposition yet,
            // the approval OPD matches the user's dinas, or the division rule below matches.
            if (fragment.ticket.dispositionBy.isEmpty()) {
                fragment.binding.layoutOpdAction.visibility = View.VISIBLE
            }
            if (fragment.ticket.opdApprovalId == fragment.userSession.dinasId) {
                fragment.binding.layoutOpdAction.visibility = View.VISIBLE
            }
            val divisiOpdKabupatenKotaId = fragment.ticket.divisiOpdKabupatenKotaId
            // A positive division id must equal the user's division id. Only a null id falls back
            // to comparing the ticket's OPD with the user's dinas, so an id of zero or below shows
            // nothing and has no fallback.
            if (divisiOpdKabupatenKotaId != null) {
                if (divisiOpdKabupatenKotaId > 0
                    && divisiOpdKabupatenKotaId == fragment.userSession.divisiId
                ) {
                    fragment.binding.layoutOpdAction.visibility = View.VISIBLE
                }
            } else {
                if (fragment.ticket.opdId == fragment.userSession.dinasId) {
                    fragment.binding.layoutOpdAction.visibility = View.VISIBLE
                }
            }
            fragment.refreshButtons()
        }
    }
}
