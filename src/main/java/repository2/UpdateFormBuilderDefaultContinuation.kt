/*
 * Builds a successful result around a CreateTicketDomainDao(true, null) without any network call
 * or shared state.
 */
package repository2

import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import result.Success

// Returns a successful result holding a default ticket.
internal class UpdateFormBuilderDefaultContinuation {
    operator fun invoke(): Success<CreateTicketDomainDao> {
                    // A new ticket object is created on every call.
                    return Success(
                            CreateTicketDomainDao(
                                    true,
                                    null
                            )
                    )    }

}
