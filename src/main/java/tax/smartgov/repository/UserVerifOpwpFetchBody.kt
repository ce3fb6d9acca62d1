/*
 * Runs one search for the user's reports in a given tax year and period, optionally filtered by
 * status. It returns the mapped domain data as Success, or a Failure carrying a user-facing
 * message. Response handling follows the report list loader: envelope parsing, message sanitising,
 * logout on 401 and exception wrapping. Here, though, the result is returned directly, with no
 * cache or map update.
 */
package tax.smartgov.repository

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.google.android.play.core.assetpacks.x0_2
import java.util.ArrayList
import kotlinx.coroutines.ApiAccess
import network.R
import app.config2.ErrorMessages.getDefaultErrorMessage
import app.config2.ErrorMessages.getNotLoggedInMessage
import prefs.PrefsHelper
import result.Result

internal class UserVerifOpwpFetchBody(
    private val status: Int?,
    private val repository: CalmeLioRepositoryImpl,
    private val localGovt: LocalGovtDomainDao,
    private val userKey: String,
    private val taxYear: Int,
    private val taxPeriod: Int,
) {
    suspend fun fetch(): Result<Any?> {
        // A null status sends no filter, while status 2 gives
        // "rft3_pelaporanpajakuser.status|eq|2".
        val onFind = if (status == null) null else "rft3_pelaporanpajakuser.status|eq|$status"
        try {
            // The token is read from preferences on every call, and localGovt's kabupatenKotaId is
            // passed through x0_2.h before use.
            val response = repository.apiService.searchUserSolmeDorReports(x0_2.h(localGovt.kabupatenKotaId), ApiAccess.jsonHeaders(PrefsHelper.getString("USER_TOKEN")), onFind, userKey, taxYear, taxPeriod)
            val body = response.body()
            if (response.isSuccessful() && body != null) {
                try {
                    val gson = ValdevelApp.gson
                    // The body is re-read as BaseApiDao only to inspect data, message and errors.
                    // The Success value comes from the body's own mapping.
                    val data = gson.fromJson(gson.toJson(body), BaseApiDao::class.java)
                    if (data != null) {
                        if (data.data != null) {
                            val joinedMessage = data.message
                            // Technical exception text is never shown to the user
                            if (!TextUtils.isEmpty(joinedMessage) &&
                                ("" + joinedMessage).contains(".exception", ignoreCase = true) ||
                                ("" + joinedMessage).contains(".java", ignoreCase = true)
                            ) {
                                return Result.Failure(HttpError(Throwable(getDefaultErrorMessage())))
                            }
                            body.mapToDomainModel()
                            // The Success value is typed Any?, so callers must cast it themselves.
                            val domain = body.mapToDomainModel()
                            return Result.Success(domain)
                        } else {
                            // The failure message is chosen in this order: the sanitised message,
                            // then the non-null error messages joined with ", ", then the default.
                            if (!TextUtils.isEmpty(data.message)) {
                                var errorMessage = "" + data.message
                                if (errorMessage.contains(".exception", true) || errorMessage.contains(".java", true)) {
                                    errorMessage = getDefaultErrorMessage()
                                }
                                // Marker text in the server message selects one of two localized
                                // strings to use in its place.
                                if (errorMessage.contains("Super WhatsApp")) {
                                    errorMessage = if (errorMessage.contains("number not valid"))
                                        ValdevelApp.getInstance().getString(R.string.error_message_superwa_number_not_found)
                                    else
                                        ValdevelApp.getInstance().getString(R.string.error_message_superwa_failed)
                                }
                                return Result.Failure(HttpError(Throwable(errorMessage)))
                            } else {
                                if (data.errors != null) {
                                    val errorMessageList = ArrayList<String>()
                                    // Errors "A", null, "B" give "A, B", and an empty list gives
                                    // an empty message.
                                    for (errors in data.errors!!) {
                                        val message = errors.message
                                        if (message != null) errorMessageList.add(message)
                                    }
                                    return Result.Failure(HttpError(Throwable(errorMessageList.joinToString(", "))))
                                } else {
                                    return Result.Failure(HttpError(Throwable(getDefaultErrorMessage())))
                                }
                            }
                        }
                    } else {
                        return Result.Failure(HttpError(Throwable(getDefaultErrorMessage())))
                    }
                } catch (exception: Exception) {
                    // Any exception while parsing or mapping becomes the default message, hiding
                    // its details.
                    return Result.Failure(HttpError(Throwable(getDefaultErrorMessage())))
                }
            } else {
                // Only unsuccessful responses with an error body reach this branch. Others fall
                // through to the default failure below.
                if (!response.isSuccessful() && response.errorBody() != null) {
                    val httpError = HttpError(Throwable(response.raw().message), response.raw().code)
                    // On a 401, both preference stores are cleared before the not-logged-in
                    // message is returned.
                    if (httpError.errorCode == 401) {
                        PrefsHelper.clearDefaultPrefs()
                        PrefsHelper.clearSessionPrefs()
                        return Result.Failure(HttpError(Throwable(getNotLoggedInMessage())))
                    }
                    // The default message stays unless a non-empty detailMessage without technical
                    // markers is read from the HttpError, via a JSON round trip into
                    // BaseErrorResponseDao. Errors while reading it are only printed.
                    var message: String? = getDefaultErrorMessage()
                    try {
                        val gson = ValdevelApp.gson
                        val errorResponse = gson.fromJson(gson.toJson(httpError), BaseErrorResponseDao::class.java)
                        val throwable = errorResponse.throwable
                        if (throwable != null && !TextUtils.isEmpty(throwable.detailMessage)) {
                            message = throwable.detailMessage
                            if (TextUtils.isEmpty(message) || ("" + message).contains(".exception", true) ||
                                ("" + message).contains(".java", true)
                            ) {
                                message = getDefaultErrorMessage()
                            }
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    return Result.Failure(HttpError(Throwable(message)))
                }
            }
            // Covers a successful response with a null body and a failed one without an error
            // body.
            return Result.Failure(HttpError(Throwable(getDefaultErrorMessage())))
        } catch (exception: Exception) {
            // Request or network exceptions land here. A message with a technical marker becomes
            // the default, while a null message stays null since "null" matches neither marker.
            val message = exception.message
            return Result.Failure(
                HttpError(
                    Throwable(
                        if (
                            ("" + message).contains(".exception", true) ||
                            ("" + message).contains(".java", true)
                        )
                            getDefaultErrorMessage()
                        else
                            message
                    )
                ),
            )
        }
    }
}
