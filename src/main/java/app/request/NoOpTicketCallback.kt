/*
 * A single shared ticket callback that accepts a ticket and a string and does nothing.
 */
package app.request

import co.id.valdevel.domain_garrodor.data.TicketDomainDao

object NoOpTicketCallback : (TicketDomainDao, String) -> Unit {
    override fun invoke(currentTicket: TicketDomainDao, callingPackage: String) {
    }
}
