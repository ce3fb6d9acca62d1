/*
 * Sends a multipart create-ticket request with headers built from the stored user token, and turns
 * the response into Success with the mapped domain model or Failure with a user-facing message.
 * Three cases are handled: a successful response with a body, an unsuccessful one with an error
 * body, and anything else. Server text reaches the user only when it does not look like a stack
 * detail; otherwise ErrorMessages supplies the default text.
 */
package app.garrodor.repository

import android.text.TextUtils
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import app.config2.ErrorMessages
import app.ticket.api.TicketApiUrls
import kotlinx.coroutines.ApiAccess
import app.prefs.PreferenceHelper
import okhttp3.MultipartBody
import resource.Failure
import result.Result
import resource.Success
import okhttp3.RequestBody

internal suspend fun createTicketSendData(
    repository: SmartgovLiteRepositoryImpl,
    paramRequestBody: HashMap<String, RequestBody>,
    images: List<MultipartBody.Part>
): Result<CreateTicketDomainDao> {
    var errorMessage: String

    // The header map is built from the stored user token
    val result =
        repository.apiService.createTicket(TicketApiUrls.createTicketUrl,
            ApiAccess.ticketApiHeaders(PreferenceHelper.getString("USER_TOKEN")),paramRequestBody,images
        )

    return try {


        // Both checks are needed: a 2xx response with a null body falls through to the final else
        // and returns the default error.
        if (result.isSuccessful && result.body() != null) {
            try {
                val responseObject =   (result.body()!!)

                // The body is written to JSON and read back as BaseApiDao so its generic data and
                // message fields can be checked whatever type the body has; a parse error lands in
                // the catch below as the default message.
                val dataResponse1 =  ValdevelApp.gson.fromJson(
                    ValdevelApp.gson.toJson(responseObject),
                    BaseApiDao::class.java
                )

                if (dataResponse1 != null) {


                    if (dataResponse1.data != null) {
                        val responseModelDomain =
                            responseObject.mapToDomainModel() as CreateTicketDomainDao
                        // Cached ticket lists are stale after a new ticket
                        PreferenceHelper.removeWithPrefix(TicketApiUrls.ticketCountsUrl)
                        PreferenceHelper.removeWithPrefix(TicketApiUrls.citizenTicketUrl)
                        PreferenceHelper.removeWithPrefix(TicketApiUrls.myTicketsUrl)
                        // Only this branch clears the cached ticket lists; a success reported
                        // through the message alone, just below, leaves them in place.
                        return Success( responseObject.mapToDomainModel())
                    } else {
                        if (!TextUtils.isEmpty(dataResponse1.message)) {
                            errorMessage = "" + dataResponse1.message
                            // A null data field still counts as success when the message contains
                            // "Success" in any case, e.g. "Ticket created successfully".
                            if (errorMessage.contains("Success", true)) return Success( responseObject.mapToDomainModel())
                            return Failure(HttpError(Throwable(errorMessage)))
                        } else {
                            return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    }
                } else return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            } catch (e: java.lang.Exception) {
                return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }
        } else if (!result.isSuccessful && result.errorBody() != null) {
            // The error takes the raw HTTP status message and code, so a 500 response yields
            // errorCode 500.
            val error = HttpError(Throwable(result.raw().message),result.raw().code)

            // On 401 the stored preferences are migrated and then cleared before the not-logged-in
            // message is returned; the error body is not read.
            if (error.errorCode == 401) {
                PreferenceHelper.migrateLegacyPrefs()
                PreferenceHelper.clearDefaultPrefs()
                return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
            }

            errorMessage = ErrorMessages.getDefaultErrorMessage()
            try {
                // The HttpError is round-tripped through JSON as BaseErrorResponseDao to reach
                // throwable.detailMessage; if that fails, the default message set above is kept.
                val baseErrorDao = ValdevelApp.gson.fromJson(
                    ValdevelApp.gson.toJson(error),
                    BaseErrorResponseDao::class.java
                )
                if (baseErrorDao.throwable != null && !TextUtils.isEmpty(baseErrorDao.throwable!!.detailMessage)) {
                    errorMessage = "" + baseErrorDao.throwable!!.detailMessage
                    // Text that looks like a stack detail, such as "Foo.java:42" or anything
                    // containing ".exception", is replaced by the default message.
                    if (TextUtils.isEmpty(errorMessage) || "".plus(errorMessage).contains(".exception", true)
                        || "".plus(errorMessage).contains(".java", true)
                    ) {
                        errorMessage = ErrorMessages.getDefaultErrorMessage()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Failure(HttpError(Throwable(errorMessage)))
        } else {
            return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    } catch (e: Exception) {
        // Concatenating with "" turns a null message into "null" so the checks cannot throw; the
        // null itself is passed on, giving a Throwable with no message.
        var message: String? = e.message
        if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)
        ) message = ErrorMessages.getDefaultErrorMessage()

        return Failure(HttpError(Throwable(message)))
    }
}
