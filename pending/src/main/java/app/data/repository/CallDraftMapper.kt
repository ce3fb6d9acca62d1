/*
 * Copies each DraftEntity field by field into a DraftDomainDao and appends it to an ArrayList the
 * caller supplies, as a coroutine body built by hand on SuspendLambda. invoke makes a copy through
 * create that shares the same drafts and output references, then runs invokeSuspend once. The
 * caller gets the mapped drafts only through the mutated output list, and running the body twice
 * appends every draft twice.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.repository

import app.entity.DraftEntity
import com.valdevel.domain_common.data.DraftDomainDao
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// SuspendLambda is internal to the Kotlin standard library, hence the file-level suppression.
  internal class CallDraftMapper(
        private val drafts : List<DraftEntity>,
        private val output : ArrayList<DraftDomainDao>,
        continuation : Continuation<Any?>?
    ) : SuspendLambda(2,continuation) , Function2<CoroutineScope, Continuation<Unit> ,Any ?>{

         override   fun invoke(p1 : CoroutineScope ,p2 : Continuation<Unit> ) : Any? {
              return (create(p1,p2) as CallDraftMapper).invokeSuspend(Result.success(Unit))
        }

         override fun create(value: Any? , completion: Continuation<*>): Continuation<Unit> {
            // The same list references are passed on, so the new instance writes into the caller's
            // output list.
            return CallDraftMapper(drafts, output, completion as kotlin.coroutines.Continuation<kotlin.Any?>)
        }

         override fun invokeSuspend(result: Result<Any?>): Any? {
            // Order is kept: three entities give three DAOs appended after whatever output already
            // held, and an empty drafts list leaves output unchanged.
            drafts.forEach { entity ->
                output.add(
                    DraftDomainDao(
                        id = entity.id,
                        kabKotaId = entity.kabKotaId,
                        type = entity.type,
                        serviceName = entity.serviceName,
                        serviceId = entity.serviceId,
                        identity = entity.identity,
                        data = entity.data,
                        updatedAt = entity.updatedAt
                    )
                )
            }
            // Returning Unit instead of COROUTINE_SUSPENDED completes the coroutine without
            // suspending.
            return Unit
        }
    }
