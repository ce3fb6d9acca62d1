/*
 * Wraps the ticket held in the Ref as a successful Result and returns its element unchanged.
 */
package app.garrodor.repository

import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import kotlin.jvm.internal.Ref
import result.Result

internal fun createTicketResultSuspend(ticketResult: Ref.ObjectRef<CreateTicketDomainDao>): Result<Any> =
    Result.Success(ticketResult.element)
