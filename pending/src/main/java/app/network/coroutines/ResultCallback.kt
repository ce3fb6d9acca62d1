/*
 * Unlike BodyCallback, a successful response resumes with its body even when null, which is why
 * the continuation takes Any?; unsuccessful responses resume with HttpException and failures with
 * their Throwable.
 */
package app.network.coroutines

import kotlinx.coroutines.CancellableContinuation
import retrofit2.HttpException

class ResultCallback(val continuation: CancellableContinuation<Any?>) :
    ResponseCallback<Any> {
    override fun onResponse(call: SuspendCall<Any>, response: HttpResponse<Any>) {
        if (response.isSuccessful()) {
            val body = response.body
            continuation.resumeWith(Result.success(body))
        } else {
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    override fun onFailure(t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }
}
