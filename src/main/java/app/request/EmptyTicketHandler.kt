/*
 * Handler for a ticket and a string that ignores both and does nothing.
 */
package app.request

import co.id.valdevel.domain_garrodor.data.TicketDomainDao

internal val EmptyTicketHandler = { _: TicketDomainDao, _: String -> }
