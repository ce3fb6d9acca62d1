/*
 * Resumes with the whole response whatever its status, so callers check success themselves; only
 * onFailure resumes with an exception.
 */
package app.network.coroutines

import kotlinx.coroutines.CancellableContinuation

class RawCallback(val continuation: CancellableContinuation<Any>) :
    ResponseCallback<Any> {
    override fun onResponse(call: SuspendCall<Any>, response: HttpResponse<Any>) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }
}
