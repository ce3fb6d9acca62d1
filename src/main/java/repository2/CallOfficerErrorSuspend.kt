/*
 * Returns a Failure carrying ErrorMessages.dataNotFoundMessage without making any request.
 */
package repository2

import app.config2.ErrorMessages
import com.valdevel.component_base_domain.HttpError
import r4.Failure

suspend fun SmartgovLiteGovRepositoryImpl.callOfficerErrorSuspend(): Any =
    Failure<Any?>(HttpError(Throwable(ErrorMessages.dataNotFoundMessage)))
