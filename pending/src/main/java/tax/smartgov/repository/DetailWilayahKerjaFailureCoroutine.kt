package tax.smartgov.repository

import com.valdevel.component_base_domain.HttpError
import app.config2.ErrorMessages
import result.Failure

/**
 * Always fails with the data-not-found message and sends no request.
 */
suspend fun DetailWilayahKerjaFailureCoroutine(): Any {
        return Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
    }
