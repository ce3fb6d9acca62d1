/*
 * Handler for a ticket and a string that does nothing with either argument.
 */
package app.request

import co.id.valdevel.domain_garrodor.data.TicketDomainDao

internal val EmptyTicketStringHandler = { _: TicketDomainDao, _: String -> }
