/*
 * Suspends, then hands q0_2.a.v0 the coroutine's context and a block that resumes with e; once
 * that block runs, the suspended call throws e.
 */
package app.network.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.q0_2

/**
 * Suspend and then throw the supplied exception.
 */
suspend fun suspendAndThrow(e: Exception) {
    suspendCoroutine<Unit> { continuation: Continuation<Unit> ->
        q0_2.a.v0(continuation.context) {
            continuation.resumeWithException(e)
        }
    }
}
