/*
 * Always returns a Failure with the data-not-found message; it takes no input and does no work.
 */
package repository2

import com.valdevel.component_base_domain.HttpError
import app.config2.ErrorMessages
import app.result.Failure
import result.Result

class UpdateFormBuilderErrorCoroutine {
    suspend fun run(): Result<Any?> {
        return Failure<Any?>(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
    }
}
