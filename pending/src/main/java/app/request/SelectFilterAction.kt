/*
 * A ticket-and-string callback that reselects the fragment's current filter whenever it is
 * invoked.
 */
package app.request

import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class SelectFilterAction(val fragment: DetailRequestFragment) :
    (TicketDomainDao?, String) -> Unit {
    override fun invoke(ticket: TicketDomainDao?, filter: String) {
        // Both arguments are ignored; the fragment's own filter field is passed back with true.
        fragment.setFilterSelected(fragment.filter, true)
    }
}
