/*
 * Builds a failure Result whose HttpError message is the Gson JSON of the ticket held in the Ref.
 */
package app.garrodor.repository

import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import kotlin.jvm.internal.Ref
import result.Result

internal fun createTicketErrorSuspend(ticketResult: Ref.ObjectRef<CreateTicketDomainDao>): Result<Any> =
    Result.Failure(HttpError(Throwable(ValdevelApp.gson.toJson(ticketResult.element))))
