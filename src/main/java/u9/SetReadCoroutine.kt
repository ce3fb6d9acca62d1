/*
 * Marks a ticket as read by setting isRead to TicketApiUrls.statusActive, then stores it at pos in
 * viewModel.tickets and returns the element it replaced; an out-of-range pos throws.
 */
package u9

import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxViewModel
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.TicketDomainDao

internal fun setReadCoroutine(ticket: TicketDomainDao, viewModel: InboxViewModel, pos: Int) : TicketDomainDao? {
    ticket.isRead = TicketApiUrls.statusActive
    return viewModel.tickets.set(pos, ticket)
}
