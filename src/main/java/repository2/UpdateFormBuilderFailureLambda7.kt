package repository2

import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import kotlin.jvm.internal.Ref
import result.Failure

/** Builds a [Failure] whose message is the ticket serialized as JSON. */
private fun UpdateFormBuilderFailureLambda7(
    internalTicketDescriptioNull: Ref.ObjectRef<CreateTicketDomainDao>,
): Failure<Any?> {
    // The error message is the JSON form of the ticket the reference currently holds.
    return Failure<Any?>(HttpError(Throwable(ValdevelApp.Companion.gson.toJson(internalTicketDescriptioNull.element))))
}
