/*
 * Handles a chosen chain history entry. Another ticket is opened through a deep link, while the
 * ticket already shown only gets a short toast.
 */
package app.request

import android.net.Uri
import android.widget.Toast
import co.id.valdevel.domain_garrodor.data.ChainTicketHistoryDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import app.resources.AppStringRes

class TicketHistoryHandler(
    private val ticketDao: TicketDomainDao,
    private val fragment: DetailRequestFragment
) : Function1<ChainTicketHistoryDomainDao, Unit> {

    override fun invoke(value: ChainTicketHistoryDomainDao) {
        // Tickets are compared by ticketId alone.
        if (value.ticketId != ticketDao.ticketId) {
            with(fragment) {
                resetBeforeNavigate()
                // The deep link URI is the string resource formatted with the entry's ticketId.
                // Navigation is skipped when the fragment has no view, although
                // resetBeforeNavigate has already run by then.
                view?.let { navigateToDeepLink(true,  Uri.parse(getString(AppStringRes.smartgov_lite_gov_feature_service_request_detail, value.ticketId))) }
            }
        } else {
            fragment.run {
                Toast.makeText(requireContext(), getString(AppStringRes.already_open_this_ticket), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
