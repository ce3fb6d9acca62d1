/*
 * A shared ticket-and-status callback that ignores both arguments and does nothing.
 */
package app.request

import co.id.valdevel.domain_garrodor.data.TicketDomainDao

object NoOpTicketAction : (TicketDomainDao?, String) -> Unit {
    override fun invoke(ticket: TicketDomainDao?, status: String) {}
}
