/*
 * Resumes a coroutine with the body of a response: a successful response with a body resumes
 * normally, an unsuccessful one resumes with HttpException, and a transport failure resumes with
 * its Throwable.
 */
package app.network.coroutines

import kotlin.KotlinNullPointerException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.HttpException

class BodyCallback(val continuation: CancellableContinuation<Any>) : ResponseCallback<Any> {
    override fun onResponse(call: SuspendCall<Any>, response: HttpResponse<Any>) {
        if (response.isSuccessful()) {
            val body = response.body
            if (body == null) {
                // A null body on success becomes a KotlinNullPointerException naming the declaring
                // class and method from the request's Invocation tag; the !! throws instead if
                // that tag is absent.
                val invocation = Invocation::class.java.cast(call.request().tags.get(Invocation::class.java))!!
                val method = invocation.method
                val e = KotlinNullPointerException("Response from " +
                        method.declaringClass.name +
                        '.' +
                        method.name +
                        " was null but response body type was declared as non-null")
                continuation.resumeWith(Result.failure(e))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    override fun onFailure(t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }
}
