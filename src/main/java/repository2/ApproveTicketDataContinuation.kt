/*
 * Sends an approval as a multipart request with the ticket form parts and attachments, then
 * reduces every outcome to a Success or a Failure carrying a user-facing message. A successful
 * response is judged by its data and message fields, an unsuccessful one by its HTTP code, and a
 * thrown exception by its message. A 401 also ends the session: stored preferences are cleared and
 * logout navigation starts before the failure is returned. Messages that look like exception or
 * class names are replaced with the general server error.
 */
package repository2

import android.text.TextUtils
import app.config2.ErrorMessages
import app.network.ApiHeaders
import app.prefs.PreferenceHelper
import app.ticket.api.TicketApiUrls
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import okhttp3.MultipartBody
import result.Failure
import result.Result
import result.Success
import util.StringUtils

internal class ApproveTicketDataContinuation(private val repository: SmartgovLiteGovRepositoryImpl, private val formParts: HashMap<String, okhttp3.RequestBody>, private val attachments: List<MultipartBody.Part>) {
    suspend operator fun invoke(): Result<Any?> {
                        try {
                                        // The token is read from the USER_TOKEN preference when
                                        // invoke runs and passed to the multipart headers.
                                        val result = repository.garrodorApi.submitTicketWithAttachments(TicketApiUrls.approveUrl, ApiHeaders.multipartHeaders(PreferenceHelper.getStringPreference("USER_TOKEN")), formParts, attachments)
                            if (result.isSuccessful) {
                                if (result.body() != null) {
                                    try {
                                        //success response
                                        var response: BaseApiDao<Boolean>? = null
                                        // The body is written to JSON and read back as a raw
                                        // BaseApiDao only to inspect its data and message; the
                                        // returned value comes from mapToDomainModel on the
                                        // original body.
                                        response = ValdevelApp.gson.fromJson(
                                            ValdevelApp.gson.toJson(result.body()),
                                            BaseApiDao::class.java
                                        ) as BaseApiDao<Boolean>?
                                        if (response != null) {
                                            if (response.data != null) {
                                                //success ticket
                                                val domain = result.body()?.mapToDomainModel() as BooleanDomainDao?
                                                PreferenceHelper.removePreference(TicketApiUrls.cancelTicketUrl)
                                                // Non-null data counts as success; just before this,
                                                // the preference keyed by cancelTicketUrl is
                                                // removed.
                                                return Success(result.body()?.mapToDomainModel())
                                            } else if (!TextUtils.isEmpty(response.message)) {
                                                val errorMessage = "" + response.message
                                                // With null data, a message of "Success" in any
                                                // letter case is still a success; any other
                                                // non-empty message becomes the failure text as it
                                                // stands.
                                                if (errorMessage.equals("Success", ignoreCase = true)) {
                                                    return Success(result.body()?.mapToDomainModel())
                                                } else {
                                                    return Failure(HttpError(Throwable(errorMessage)))
                                                }
                                            } else {
                                                return  Failure(HttpError(Throwable(ErrorMessages.generalServerError)))
                                            }
                                        } else {
                                            return  Failure(HttpError(Throwable(ErrorMessages.generalServerError)))
                                        }
                                    } catch (e: Exception) {
                                        // A JSON or cast error while inspecting the body is
                                        // reported as the general server error rather than thrown.
                                        return Failure(HttpError(Throwable(ErrorMessages.generalServerError)))
                                    }

                                } else return  Failure(HttpError(Throwable(ErrorMessages.generalServerError)))
                            } else if ( result.errorBody() != null ) {
                                // The error body is not read; the HttpError is built from the raw
                                // HTTP status message and code.
                                val error = HttpError(Throwable(result.raw().message), result.raw().code)
                                // A 401 clears all shared preferences and starts logout navigation
                                // before the session-expired failure is returned.
                                if (error.errorCode == 401) {
                                    PreferenceHelper.clearSharePref()
                                    PreferenceHelper.logOutNavigation()
                                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpired)))
                                }
                                var errorMessage = ErrorMessages.generalServerError
                                try {
                                    var response: BaseErrorResponseDao? = null
                                    // The message is looked for in a JSON copy of that HttpError
                                    // mapped onto BaseErrorResponseDao; if the mapping fails or
                                    // finds no detail, the general error is kept.
                                    response = ValdevelApp.gson.fromJson(
                                        ValdevelApp.gson.toJson(error),
                                        BaseErrorResponseDao::class.java
                                    ) as BaseErrorResponseDao
                                    if (response.throwable != null && !TextUtils.isEmpty(response.throwable!!.detailMessage)) {
                                        errorMessage = response.throwable!!.detailMessage!!
                                        // A detail equal to ".exception" or ".java", ignoring
                                        // case, is treated as unreadable and swapped for the
                                        // general error.
                                        if (TextUtils.isEmpty(errorMessage)
                                            || ("" + errorMessage).equals(
                                                ".exception",
                                                ignoreCase = true
                                            )
                                            || ("" + errorMessage).equals(
                                                ".java",
                                                ignoreCase = true
                                            )
                                        ) {
                                            errorMessage = ErrorMessages.generalServerError
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                return Failure(HttpError(Throwable(errorMessage)))
                            } else {
                                // An unsuccessful response without an error body gets the general
                                // server error.
                                return  Failure(HttpError(Throwable(ErrorMessages.generalServerError)))
                            }
                        } catch (e: Exception) {
                            // Network and other thrown exceptions land here; the exception message
                            // is kept unless StringUtils.containsIgnoreCase matches it against
                            // ".exception" or ".java", in which case the general error is used.
                            var errorMessage = e.message
                            if (StringUtils.containsIgnoreCase("", e.message, ".exception", true)
                                || StringUtils.containsIgnoreCase(
                                    "",
                                    e.message,
                                    ".java",
                                    true
                                )
                            ) {
                                errorMessage = ErrorMessages.generalServerError
                            }
                            return Failure(HttpError(Throwable(errorMessage)))
                        }
    }

}
