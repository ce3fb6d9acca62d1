/*
 * Builds a coroutine body by hand on SuspendLambda with arity 2, and its body takes no branch: it
 * completes with a Failure wrapping an HttpError whose message comes from
 * ErrorMessages.getDataNotFoundMessage(). invoke gets a fresh instance from create and runs
 * invokeSuspend straight away.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.repository

import app.config2.ErrorMessages
import com.valdevel.component_base_domain.HttpError
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import response.Failure

// SuspendLambda is internal to the Kotlin standard library, hence the file-level suppression.
  internal class CallDraftErrorHandler(continuation : Continuation<Any?>?) : SuspendLambda(2,continuation) , Function2<CoroutineScope, Continuation<Unit> ,Any ?>{

        override   fun invoke(p1 : CoroutineScope ,p2 : Continuation<Unit> ) : Any? {
            // The body never suspends, so the Failure is returned directly, and neither the scope
            // nor the incoming result is read.
            return (create(p1,p2) as CallDraftErrorHandler).invokeSuspend(Result.success(Unit))
        }

        override fun create(value: Any? , completion: Continuation<*>): Continuation<Unit> {
            return CallDraftErrorHandler(completion as kotlin.coroutines.Continuation<kotlin.Any?>)
        }

        override fun invokeSuspend(result: Result<Any?>): Any? {
            return Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
        }
    }
