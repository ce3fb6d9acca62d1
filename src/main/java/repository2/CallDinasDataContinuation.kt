/*
 * Fetches the agency list with a query request built from the given url and params and authorised
 * by the stored user token. When the response carries data, the mapped list is written to a
 * one-day cache under the url before Success is returned. Every other outcome becomes a Failure
 * with a readable message: the server's own message, a session-expired notice after a 401, or the
 * general server error. Exceptions never escape invoke; each one is converted to a Failure.
 */
package repository2

import android.text.TextUtils
import app.config2.ErrorMessages
import app.config2.BaseRepository
import app.network.ApiHeaders
import app.prefs.PreferenceHelper
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.DinasDomainDao
import result.Failure
import result.Result
import result.Success
import util.StringUtils

// Performs the network call to the dinas (agency) endpoint, caches the mapped list under the url
// and converts the result into a Success/Failure.
internal class CallDinasDataContinuation(private val repository: SmartgovLiteGovRepositoryImpl, private val url: String, private val params: HashMap<String, String>) {
    suspend operator fun invoke(): Result<Any?> {
                        try {
                                        // Query headers are used rather than multipart ones.
                                        val result = repository.ticketApi.getDinas(url, ApiHeaders.queryHeaders(PreferenceHelper.getStringPreference("USER_TOKEN")), params)
                            if (result.isSuccessful) {
                                if (result.body() != null) {
                                    try {
                                        //success response
                                        var response: BaseApiDao<List<DinasDomainDao>>? = null
                                        // The body is round-tripped through JSON into a raw
                                        // BaseApiDao only to check its data and message fields.
                                        response = ValdevelApp.gson.fromJson(
                                            ValdevelApp.gson.toJson(result.body()),
                                            BaseApiDao::class.java
                                        ) as BaseApiDao<List<DinasDomainDao>>?
                                        if (response != null) {
                                            if (response.data != null) {
                                                val userResponse = result.body()
                                                // The mapped list is serialised with Gson and saved
                                                // for one day under the url before anything is
                                                // returned; the returned value comes from a second
                                                // mapToDomainModel call on the same body.
                                                val listToCache = userResponse?.mapToDomainModel() as List<*>?
                                                val stringToCache = ValdevelApp.gson.toJson(listToCache)
                                                BaseRepository.saveCacheOneDay(url, stringToCache)
                                                return Success(result.body()?.mapToDomainModel())
                                            } else if (!TextUtils.isEmpty(response.message)) {
                                                val errorMessage = "" + response.message
                                                // When data is null but the message is "Success" in
                                                // any case, Success is returned without writing the
                                                // cache; any other non-empty message becomes the
                                                // failure text.
                                                if (errorMessage.equals("Success", ignoreCase = true)) {
                                                    return Success(result.body()?.mapToDomainModel())
                                                } else {
                                                    return Failure(HttpError(Throwable(errorMessage)))
                                                }
                                            } else {
                                                return Failure(HttpError(Throwable(ErrorMessages.generalServerError)))
                                            }
                                        } else {
                                            return Failure(HttpError(Throwable(ErrorMessages.generalServerError)))
                                        }
                                    } catch (e: Exception) {
                                        // Failures while parsing or mapping the body, including
                                        // the list cast, give the general server error, and
                                        // nothing is cached if a step throws before
                                        // saveCacheOneDay.
                                        return Failure(HttpError(Throwable(ErrorMessages.generalServerError)))
                                    }
                                } else return Failure(HttpError(Throwable(ErrorMessages.generalServerError)))
                            } else if ( result.errorBody() != null ) {
                                // Only the raw HTTP status message and code are used; the content
                                // of the error body is not read.
                                val error = HttpError(Throwable(result.raw().message), result.raw().code)
                                // On 401 all shared preferences are cleared and logout navigation
                                // starts, then the session-expired message is returned.
                                if (error.errorCode == 401) {
                                                                        PreferenceHelper.clearSharePref()
                                    PreferenceHelper.logOutNavigation()
                                                                        return Failure(HttpError(Throwable(ErrorMessages.sessionExpired)))
                                }
                                var errorMessage = ErrorMessages.generalServerError
                                try {
                                    
                                    var response: BaseErrorResponseDao? = null
                                    // The detail message is looked for in a JSON copy of the
                                    // HttpError mapped onto BaseErrorResponseDao; any failure
                                    // there prints the stack trace and keeps the general error.
                                    response = ValdevelApp.gson.fromJson(
                                        ValdevelApp.gson.toJson(error),
                                        BaseErrorResponseDao::class.java
                                    ) as BaseErrorResponseDao
                                    if (response.throwable != null && !TextUtils.isEmpty(
                                            response.throwable!!.detailMessage
                                        )
                                    ) {
                                        errorMessage = response.throwable!!.detailMessage!!
                                        // A detail that is exactly ".exception" or ".java",
                                        // ignoring case, is replaced with the general error.
                                        if (TextUtils.isEmpty(errorMessage) || ("" + errorMessage).equals(
                                                ".exception",
                                                ignoreCase = true
                                            ) || ("" + errorMessage).equals(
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
                                                                // An unsuccessful response with no error body gets
                                                                // the general server error.
                                                                return Failure(HttpError(Throwable(ErrorMessages.generalServerError)))
                            }
                        } catch (e: Exception) {
                            // Thrown exceptions, such as network failures, are turned into
                            // failures; the message is replaced with the general error when
                            // StringUtils.containsIgnoreCase matches it against ".exception" or
                            // ".java".
                            var errorMessage = e.message
                            if (StringUtils.containsIgnoreCase("", e.message, ".exception", true) || StringUtils.containsIgnoreCase("", e.message, ".java", true)) {
                                errorMessage = ErrorMessages.generalServerError
                            }
                            return Failure(HttpError(Throwable(errorMessage)))
                        }
    }

}
