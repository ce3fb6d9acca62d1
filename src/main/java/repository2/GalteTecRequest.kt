/*
 * Calls the officer endpoint and turns its outcomes into a Result. A successful body is re-read
 * through Gson as BaseApiDao so its data, message and errors can be checked. When data is present,
 * the body's mapped Boolean is cached for one day under the token, written to the caller's
 * isSaveCache reference, and returned as Success. An unsuccessful response with an error body
 * becomes a Failure, and a 401 also clears the stored token and user. Throughout, messages that
 * look like Java exception text are swapped for the default error message.
 */
package repository2

import result.Result
import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import kotlin.jvm.internal.Ref
import app.prefs.PreferenceHelper
import result.Failure
import result.Success

/**
 * Executes the officer profile request and maps the API response to a [Success] or [Failure].
 */
internal suspend fun GalteTecRequest(
    self: SmartgovLiteGovRepositoryImpl,
    accountToken: String?,
    isSaveCache: Ref.BooleanRef,
): Result<Any?> {
    try {
        // A null token is sent as an empty string; the header map holds the single pair
        // PreferenceHelper builds for USER_TOKEN.
        val response = self.garrodorApi.getGarrodorOfficer(accountToken.orEmpty(), hashMapOf(PreferenceHelper.headerOf("USER_TOKEN")))
        val isSuccessful = response.isSuccessful()
        // The raw response is kept so its status code and message can feed the error branch below.
        val rawResponse = response.raw()
        if (isSuccessful) {
            val body = response.body()
            if (body != null) {
                try {
                    val gson = ValdevelApp.Companion.gson
                    // Serializing and then parsing reads the body, whatever its type, through
                    // BaseApiDao's shared fields. A parse error is caught below and yields the
                    // default message.
                    val apiDao = gson.fromJson(gson.toJson(body), BaseApiDao::class.java) as BaseApiDao?
                    if (apiDao != null) {
                        if (apiDao.data != null) {
                            val message = apiDao.message
                            // && binds tighter than ||, so the ".exception" test only applies to a
                            // non-empty message, while ".java" is checked regardless. Either match
                            // fails the call even though data is present.
                            if (!TextUtils.isEmpty(message) && ("" + message).contains(".exception", true)
                                || ("" + message).contains(".java", true)
                            ) {
                                return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                            }
                            // The cache key is the token text, which is "null" when the token is
                            // null.
                            val booleanValue: Boolean = body.mapToDomainModel()
                            BaseRepository.saveCacheOneDay("" + accountToken, gson.toJson(booleanValue))
                            isSaveCache.element = booleanValue
                            return Success(body.mapToDomainModel())
                        }
                        // Without data, a non-empty message takes precedence over the errors list.
                        if (!TextUtils.isEmpty(apiDao.message)) {
                            var message = "" + apiDao.message
                            // For example, "failed at Foo.java:12" matches case-insensitively and
                            // is replaced by the default message.
                            if (message.contains(".exception", true) || message.contains(".java", true)) {
                                message = ErrorMessages.defaultErrorMessage
                            }
                            // Super WhatsApp failures get a localized message
                            if (message.contains("Super WhatsApp")) {
                                // Only the "number not valid" variant maps to the not-found
                                // string; any other Super WhatsApp message maps to the generic
                                // failure string.
                                message = if (message.contains("number not valid")) {
                                    ValdevelApp.Companion.getApplicationInstance()
                                        .getString(ErrorStringIds.error_message_superwa_number_not_found)
                                } else {
                                    ValdevelApp.Companion.getApplicationInstance()
                                        .getString(ErrorStringIds.error_message_superwa_failed)
                                }
                            }
                            return Failure(HttpError(Throwable(message)))
                        }
                        if (apiDao.errors != null) {
                            val list = ArrayList<String>()
                            // Null messages are skipped, so "a", null, "b" becomes "a, b", and a
                            // list with no messages gives an empty failure text.
                            for (error in apiDao.errors as List<BaseErrorDao>) {
                                val message = error.message
                                if (message != null) {
                                    list.add(message)
                                }
                            }
                            return Failure(HttpError(Throwable(list.joinToString(", "))))
                        }
                        // Neither data, a message nor errors is present.
                        return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                    }
                    // Gson produced no object from the body.
                    return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                } catch (e: Exception) {
                    return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                }
            }
        }
        // Unsuccessful responses without an error body skip this branch, as do successful
        // responses with a null body; both end at the final default failure.
        if (!response.isSuccessful() && response.errorBody() != null) {
            // Carries the raw HTTP status message and code.
            val httpError = HttpError(Throwable(rawResponse.message), rawResponse.code)
            // Unauthorized means the session is cleared locally before failing with the
            // unauthorized message.
            if (httpError.errorCode == 401) {
                PreferenceHelper.clearToken()
                PreferenceHelper.clearUser()
                return Failure(HttpError(Throwable(ErrorMessages.unauthorizedMessage)))
            }
            var message: String? = ErrorMessages.defaultErrorMessage
            try {
                val gson = ValdevelApp.Companion.gson
                val errorResponse =
                    gson.fromJson(gson.toJson(httpError), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
                if (errorResponse.throwable != null && !TextUtils.isEmpty(errorResponse.throwable!!.detailMessage)) {
                    message = errorResponse.throwable!!.detailMessage
                    if (TextUtils.isEmpty(message) || ("" + message).contains(".exception", true)
                        || ("" + message).contains(".java", true)
                    ) {
                        message = ErrorMessages.defaultErrorMessage
                    }
                }
            } catch (e: Exception) {
                // On a parse failure the default message stays.
                e.printStackTrace()
            }
            return Failure(HttpError(Throwable(message)))
        }
    } catch (e: Exception) {
        // A thrown error's own message is passed through unless it looks like exception text; a
        // null message makes a Throwable whose message is null.
        val message = e.message
        if (("" + message).contains(".exception", true)
            || ("" + message).contains(".java", true)
        ) {
            return Failure(
                HttpError(
                    Throwable(ErrorMessages.defaultErrorMessage)
                )
            )
        }
        return Failure(HttpError(Throwable(message)))
    }
    // Reached for a successful response with a null body, or an unsuccessful one without an error
    // body.
    return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
}
