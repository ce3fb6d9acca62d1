/*
 * Returns a Failure wrapping an HttpError with the data-not-found message, typed as a detail
 * result; it takes no input and makes no request.
 */
package tax.smartgov.repository

import result.Result
import com.valdevel.domain_tax_smartgov.data.DetailRequestPPATDomainDao
import com.valdevel.component_base_domain.HttpError
import app.config2.ErrorMessages
import result.Failure

suspend fun DetailWilayahKerjaFailureCoroutine(): Result<DetailRequestPPATDomainDao> {
        return Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
    }
