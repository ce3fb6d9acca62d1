/*
 * Logs a user in and turns each outcome of the call into a Result. validateBoolean builds a JSON
 * body from the two credentials and sends it through UserApi.login inside BaseRepository's
 * fetchFromNetwork, leaving that block with a labelled return on each branch. A successful body is
 * re-read as BaseApiDao to choose between success and an error message. A failed response is split
 * into 401, which clears stored preferences, and other codes. On these branches a message
 * containing ".exception" or ".java" (case-insensitive) is swapped for the default message before
 * it reaches the Result.
 */
package app.data.repository2

import android.text.TextUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.validation.BooleanValidationSource
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import org.json.JSONObject
import endpoint.Endpoints
import result.Failure
import result.Result
import result.Success
import network.auth.UserApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.prefs.PreferenceHelper

class MembershipRepositoryImpl(private val api: UserApi) : BaseRepository(), BooleanValidationSource {
    override suspend fun validateBoolean(username: String, password: String): Result<BooleanDomainDao?> {
        return fetchFromNetwork {
            val json = JSONObject()
            json.put("userIdentifier", username)
            json.put("password", password)
            // The credentials travel as the JSON fields "userIdentifier" and "password", sent with
            // media type application/json.
            val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())

            try {
                val response = api.login(Endpoints.LOGIN, body)
                val rawResponse2 = response.body()
                if (response.isSuccessful() && rawResponse2 != null) {
                    try {
                        // Serializing the body back to JSON and parsing that as BaseApiDao reads
                        // its data, message and errors fields, whatever the body's own declared
                        // type is.
                        val baseApiDao = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(rawResponse2),
                            BaseApiDao::class.java
                        )

                        if (baseApiDao == null) {
                            return@fetchFromNetwork Failure<BooleanDomainDao?>(
                                HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                            )
                        } else {
                            // With data present the call succeeds unless the message looks like an
                            // exception or source-file name. For example, "at Login.java:42"
                            // contains ".java", so the result is a default-message failure even
                            // though data came back.
                            if (baseApiDao.data != null) {
                                // Messages that look like exception or class names are not shown to the user
                                if (
                                    !TextUtils.isEmpty(baseApiDao.message) &&
                                    (java.lang.StringBuilder().append(baseApiDao.message)).toString().contains(
                                        ".exception", ignoreCase = true
                                    ) ||
                                    (java.lang.StringBuilder().append(baseApiDao.message)).toString().contains(
                                        ".java", ignoreCase = true
                                    )
                                ) {
                                    return@fetchFromNetwork Failure<BooleanDomainDao?>(
                                        HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                                    )
                                } else {
                                    // Success maps the raw response body, not the re-parsed
                                    // BaseApiDao.
                                    return@fetchFromNetwork Success<BooleanDomainDao?>(
                                        rawResponse2.mapToDomainModel()
                                    )
                                }
                            } else if (!TextUtils.isEmpty(baseApiDao.message)) {
                                // With no data, a non-empty message becomes the failure text once
                                // it has been sanitized.
                                var errorMessage = java.lang.StringBuilder().append(baseApiDao.message).toString()
                                if (errorMessage.contains(".exception", ignoreCase = true) || errorMessage.contains(
                                        ".java",
                                        ignoreCase = true
                                    )
                                ) {
                                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                                }

                                // This check runs after sanitizing, so a message that was replaced
                                // is tested as the default text. For example, "Super WhatsApp
                                // number not valid" maps to the not-found string resource, and any
                                // other Super WhatsApp message maps to the generic failed one.
                                if (errorMessage.contains("Super WhatsApp")) {
                                    errorMessage = if (errorMessage.contains("number not valid")) {
                                        ValdevelApp.getApplicationInstance().getString(
                                            ErrorStringIds.error_message_superwa_number_not_found
                                        )
                                    } else {
                                        ValdevelApp.getApplicationInstance().getString(
                                            ErrorStringIds.error_message_superwa_failed
                                        )
                                    }
                                }
                                return@fetchFromNetwork Failure<BooleanDomainDao?>(
                                    HttpError(Throwable(errorMessage))
                                )
                            } else if (baseApiDao.errors != null) {
                                // Only non-null error messages are kept and joined with ", ".
                                // Messages "a", null, "b" give "a, b", and an empty errors list
                                // gives an empty message.
                                val messages = arrayListOf<String>()
                                for (baseErrorDao in baseApiDao.errors!!) {
                                    if (baseErrorDao.message != null) {
                                        messages.add(baseErrorDao.message!!)
                                    }
                                }
                                return@fetchFromNetwork Failure<BooleanDomainDao?>(
                                    HttpError(Throwable(messages.joinToString(", ")))
                                )
                            } else {
                                return@fetchFromNetwork Failure<BooleanDomainDao?>(
                                    HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while re-parsing the body or reading its fields falls back
                        // to the default message.
                        return@fetchFromNetwork Failure<BooleanDomainDao?>(
                            HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                        )
                    }
                } else if (!response.isSuccessful() && response.errorBody() != null) {
                    // Takes the HTTP status message and code from the raw OkHttp response; the
                    // content of the error body is not read.
                    val httpError = HttpError(Throwable(response.raw().message), response.raw().code)

                    // On 401 the stored preferences are migrated and then cleared, in that order,
                    // and the caller gets the not-logged-in message instead of the server's text.
                    if (httpError.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        return@fetchFromNetwork Failure<BooleanDomainDao?>(
                            HttpError(Throwable(ErrorMessages.getNotLoggedInMessage()))
                        )
                    } else {
                        var errorMessage = ErrorMessages.getDefaultErrorMessage()

                        try {
                            // The message is read back through a Gson round trip of the HttpError
                            // into BaseErrorResponseDao, taking throwable.detailMessage. A
                            // missing, empty or exception-like value keeps the default message,
                            // and a parse exception is printed and also keeps it.
                            val errorResponse = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(httpError),
                                BaseErrorResponseDao::class.java
                            )
                            if (errorResponse.throwable != null &&
                                !TextUtils.isEmpty(errorResponse.throwable!!.detailMessage)
                            ) {
                                errorMessage = errorResponse.throwable!!.detailMessage!!
                                if (
                                    TextUtils.isEmpty(errorMessage) ||
                                    (java.lang.StringBuilder().append(errorMessage)).toString().contains(".exception", ignoreCase = true) ||
                                    (java.lang.StringBuilder().append(errorMessage)).toString().contains(".java", ignoreCase = true)
                                ) {
                                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        return@fetchFromNetwork Failure<BooleanDomainDao?>(
                            HttpError(Throwable(errorMessage))
                        )
                    }
                } else {
                    // Reached when a successful response has no body or a failed one has no error
                    // body.
                    return@fetchFromNetwork Failure<BooleanDomainDao?>(
                        HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                    )
                }
            } catch (exception: Exception) {
                // Exceptions from the login call or from handling its response land here.
                // Appending to a StringBuilder turns a null message into the text "null", so the
                // checks cannot throw, and a null message is passed on unchanged.
                var errorMessage = exception.message
                if (java.lang.StringBuilder().append(errorMessage).toString().contains(".exception", ignoreCase = true) ||
                    java.lang.StringBuilder().append(errorMessage).toString().contains(".java", ignoreCase = true)
                ) {
                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                }

                return@fetchFromNetwork Failure<BooleanDomainDao?>(
                    HttpError(Throwable(errorMessage))
                )
            }
        }
    }
}
