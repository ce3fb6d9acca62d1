/*
 * Builds a coroutine body by hand on SuspendLambda that completes with a Success holding the given
 * list of DraftDomainDao. invoke gets a fresh instance from create, carrying the same list
 * reference, and runs invokeSuspend at once without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.repository

import com.valdevel.domain_common.data.DraftDomainDao
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import response.Success

// SuspendLambda is internal to the Kotlin standard library, hence the file-level suppression.
 internal class CallDraftWrapper(
        private val drafts : ArrayList<DraftDomainDao>,
        continuation : Continuation<Any?>?
    ) : SuspendLambda(2,continuation) , Function2<CoroutineScope, Continuation<Unit> ,Any ?>{

         override   fun invoke(p1 : CoroutineScope ,p2 : Continuation<Unit> ) : Any? {
              return (create(p1,p2) as CallDraftWrapper).invokeSuspend(Result.success(Unit))
        }

         override fun create(value: Any? , completion: Continuation<*>): Continuation<Unit> {
            return CallDraftWrapper(drafts, completion as kotlin.coroutines.Continuation<kotlin.Any?>)
        }

         override fun invokeSuspend(result: Result<Any?>): Any? {
            // No check is made on the contents, so an empty list still yields Success, not
            // Failure.
            return Success(drafts)
        }
    }
