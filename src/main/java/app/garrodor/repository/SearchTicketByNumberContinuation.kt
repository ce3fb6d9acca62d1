/*
 * Fetches tickets for a ticket number with token-based headers and query parameters, returns the
 * mapped domain result as Success, and stores non-empty results through
 * BaseRepository.saveCacheOneDay under cacheKey. Errors follow the same three-way handling as
 * ticket creation: body parsing, HTTP errors with 401 handling, and a catch-all that hides
 * stack-like messages. Here the request itself sits inside the outer try, so an exception thrown
 * by getTickets becomes a Failure.
 */
package app.garrodor.repository

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import app.config2.BaseRepository
import app.config2.ErrorMessages
import kotlinx.coroutines.ApiAccess
import app.prefs.PreferenceHelper
import resource.Failure
import resource.Success
import result.Result

/**
 * cacheKey is chosen by the caller; this function only writes to it and never reads it.
 */
internal suspend fun searchTicketByTicketNumber(
    repository: SmartgovLiteRepositoryImpl,
    ticketNo:String,
    queryParams: HashMap<String, String>,
    cacheKey: String
): Result<Any?>  {
    var errorMessage: String
    // The header map is built from the stored user token
    return try {
        val result = repository.apiService.getTickets(ticketNo, ApiAccess.ticketApiHeaders(PreferenceHelper.getString(
            "USER_TOKEN"
        )), queryParams)
                if (result.isSuccessful && result.body() != null) {
                    try {
                        val responseObject =   (result.body()!!)

                        // Round-trips the body through JSON as BaseApiDao to check its data and
                        // message fields without knowing the body's type.
                        val dataResponse1 =  ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(responseObject), BaseApiDao::class.java)

            if (dataResponse1 != null) {


                if (dataResponse1.data != null) {
                    // Non-empty results are cached under the given key
                    val modelResponse = responseObject.mapToDomainModel()
                    // The mapped model must be a List; any other type throws here and the inner
                    // catch returns the default message. An empty list is returned but not cached,
                    // so an entry already stored under the key stays untouched.
                    if ((modelResponse as List<*>).size > 0) {
                        BaseRepository.saveCacheOneDay(cacheKey, ValdevelApp.gson.toJson(modelResponse))
                    }

                    return Success(responseObject.mapToDomainModel())
                } else {
                    if (!TextUtils.isEmpty(dataResponse1.message)) {
                        errorMessage = "" + dataResponse1.message
                        // A message containing "Success" in any case counts as success without
                        // data, and that result is not cached.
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
            }

            else if (!result.isSuccessful && result.errorBody() != null) {
            val error = HttpError(Throwable(result.raw().message),result.raw().code)

            // A 401 migrates and then clears the stored preferences and returns the not-logged-in
            // message.
            if (error.errorCode == 401) {
                PreferenceHelper.migrateLegacyPrefs()
                PreferenceHelper.clearDefaultPrefs()
                return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
            }

            errorMessage = ErrorMessages.getDefaultErrorMessage()
            try {
                val baseErrorDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(error), BaseErrorResponseDao::class.java)
                if (baseErrorDao.throwable != null && !TextUtils.isEmpty(baseErrorDao.throwable!!.detailMessage)) {
                    // The non-null assertion holds because TextUtils.isEmpty above is true for
                    // null, so detailMessage is known to be non-empty here.
                    errorMessage = baseErrorDao.throwable!!.detailMessage!!
                    // Stack-like text, e.g. "NullPointerException at Foo.java:42", gives way to
                    // the default message.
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
        var message: String? = e.message
        // "$message" renders null as "null", so the checks cannot throw; a null message still
        // reaches the Throwable unchanged.
        if ("$message".contains(".exception", true) || "$message".contains(".java", true)
        ) message = ErrorMessages.getDefaultErrorMessage()

        return Failure(HttpError(Throwable(message)))
    }
}
