/*
 * A ticket callback that sets the shared IntRef to 8 when the ticket code, as text, equals the
 * special code. For any other code the reference is left untouched.
 */
package app.request

import app.config.ApiEndpoints
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import kotlin.jvm.internal.Ref

class TicketCodeMatcher(val codeRef: Ref.IntRef) :
    (TicketDomainDao) -> Unit {
    override fun invoke(ticket: TicketDomainDao) {
        if ("" + ticket.code == ApiEndpoints.SPECIAL_TICKET_CODE) {
            codeRef.element = 8
        }
    }
}
