/*
 * Marks a ticket as read by setting isRead to TicketApiUrls.statusActive and storing it back at
 * index in viewModel.tickets, returning what that set call returns.
 */
package feature.garrodor.search

import co.id.valdevel.domain_garrodor.data.TicketDomainDao

import com.valdevel.feature_garrodor_pemda.ui.search.SearchTicketViewModel

import app.ticket.api.TicketApiUrls

fun setRead(itemDomainDao: TicketDomainDao, viewModel: SearchTicketViewModel, index: Int): Any? {
    itemDomainDao.isRead = TicketApiUrls.statusActive
    return viewModel.tickets.set(index, itemDomainDao)
}
