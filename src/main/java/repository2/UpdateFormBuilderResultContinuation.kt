package repository2

import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import kotlin.jvm.internal.Ref
import result.Success

// Wraps the ticket held in resultRef in a Success.
internal class UpdateFormBuilderResultContinuation(private val resultRef: Ref.ObjectRef<CreateTicketDomainDao>) {
    operator fun invoke(): Success<CreateTicketDomainDao> {
                        // resultRef is read at call time, so this returns whatever the last
                        // successful submit stored.
                        return  Success(resultRef.element)
    }

}
