/*
 * The counter, ticketRef and resultRef are shared through Ref objects, so the caller sees the
 * ticket written here after the call returns; the counter and ticket are read when invoke runs,
 * not at construction.
 */
package repository2

import app.garrodor.repository.SmartgovRepositoryImpl2
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import kotlin.jvm.internal.Ref
import result.Result
import result.Success

// Posts the form element and, on success, stores the resulting ticket in resultRef.
internal class UpdateFormBuilderSubmitContinuation(private val repository: SmartgovLiteGovRepositoryImpl, private val counter: Ref.IntRef, private val ticketRef: Ref.ObjectRef<CreateTicketDomainDao>, private val resultRef: Ref.ObjectRef<CreateTicketDomainDao>) {
    suspend operator fun invoke(): Result<Any?> {
                    val res = SmartgovRepositoryImpl2.postElement(repository.preferences(), repository.garrodorApi, counter.element, ticketRef.element)
        if (res is Success<*>) {
            
            // The cast throws ClassCastException if the data is not a CreateTicketDomainDao; on
            // failure resultRef keeps its previous value and res is returned unchanged.
            resultRef.element = res.data as CreateTicketDomainDao
        }
        return res
    }

}
