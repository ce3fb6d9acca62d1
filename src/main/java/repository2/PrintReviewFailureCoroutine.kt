/*
 * Returns a Loading result carrying the no-internet message, never Success or Failure.
 */
package repository2

import app.config2.ErrorMessages
import app.result.Loading
import result.Result

class PrintReviewFailureCoroutine {
    suspend fun run(): Result<Any?> {
        return Loading(message = ErrorMessages.getNoInternetMessage())
    }
}
