/*
 * Builds a JSON reminder request from the kabupatenKotaId of a LocalGovtDomainDao plus the given
 * message, day of month and time. It posts that request through the repository's apiService and
 * turns the Retrofit response into a Result<ReminderDomainDao>. invoke assembles the body,
 * resolves the host and token, then hands the raw response to handleResponse, which is the only
 * place a Success is built. handleResponse re-reads a successful body as BaseApiDao through a Gson
 * round trip to inspect its data, message and errors, and maps an unsuccessful response through
 * its HTTP status. A message that mentions ".exception" or ".java" is replaced by
 * ErrorMessages.genericError() before it reaches a Failure.
 */
package tax.smartgov.repository

import result.Result
import android.text.TextUtils
import app.config2.DomainMapper
import app.config2.ErrorMessages
import base.R
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.ReminderDomainDao
import com.google.gson.JsonObject
import kotlinx.coroutines.ApiAccess
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.prefs.PreferenceHelper
import result.Failure
import result.Success
import retrofit2.Response

/**
 * Each instance carries one reminder request, and every call to invoke rebuilds the body and
 * rereads the stored host and token.
 */
class CreateReminderDataLambda(
    val dao: LocalGovtDomainDao,
    val message: String,
    val dayOfMonth: Int,
    val time: String,
    private val repository: CalmeLioRepositoryImpl,
) {
    /**
     * Exceptions thrown by the createReminder call itself are not caught here and reach the
     * caller; only the mapping of the response is guarded.
     */
    suspend operator fun invoke(): Result<ReminderDomainDao> {
        val MEDIA_TYPE = "application/json".toMediaType()
        val jsonObject = JsonObject()
        jsonObject.addProperty(
            "kabupatenKotaId",
            dao.kabupatenKotaId
        )
        // Both numeric fields are always sent as 1, whatever the constructor arguments are.
        jsonObject.addProperty("type", 1)
        jsonObject.addProperty("platformType", 1)
        jsonObject.addProperty("message", message)
        jsonObject.addProperty("dayOfMonth", dayOfMonth)
        jsonObject.addProperty("time", time)
        // The shared Gson instance writes the JsonObject to a string, which becomes the request
        // body under the JSON media type built above.
        val jsonData = ValdevelApp.gson.toJson(jsonObject).toRequestBody(MEDIA_TYPE)
        // Fall back to the build flavor's default host when no target is stored
        var baseUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
        // TextUtils.isEmpty treats a null stored value and a zero-length one alike, so either
        // falls back to a built-in host.
        if (TextUtils.isEmpty(baseUrl)) {
            // Each branch compares two different string literals, so neither matches and a missing
            // stored host always resolves to the last host below.
            if ("prod" == "dev") {
                baseUrl = "https://testapi.portal.example/"
            } else if ("prod" == "demo") {
                baseUrl = "https://demo.api.portal.example/"
            } else {
                baseUrl = "https://api.portal.example/"
            }
        }
        // The endpoint path is appended straight after the host, so a stored host needs a trailing
        // slash like the built-in ones; the headers are built by ApiAccess.jsonHeaders from the
        // token stored under USER_TOKEN.
        val response = repository.apiService.createReminder(
            "${baseUrl}configurations/notification/insert",
            ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN")),
            jsonData,
        )
        return handleResponse(response)
    }

    /**
     * A successful response with a body is parsed and returned from the inner try. A successful
     * response with a null body falls through to the generic failure at the end. An unsuccessful
     * response with an error body is mapped by status code. The outer catch turns any other
     * exception into a Failure.
     */
    private fun handleResponse(result: Response<*>): Result<ReminderDomainDao> {
        return try {
            var mapper: DomainMapper<ReminderDomainDao>?
            if (result.isSuccessful) {
                if (result.body() != null) {
                    // This unchecked cast sits outside the inner try, so a body that is not a
                    // DomainMapper throws into the outer catch, which keeps the exception's own
                    // message.
                    mapper = result.body() as DomainMapper<ReminderDomainDao>
                    // The early return means a successful response with a body never reaches the
                    // status checks below.
                    return try {
                        // Get our response as BaseApiDao response
                        val json = ValdevelApp.gson.toJson(mapper)
                        // Serializing the mapper and parsing it back as BaseApiDao exposes the
                        // envelope's data, message and errors without knowing the concrete body
                        // type.
                        val baseApiDao = ValdevelApp.gson.fromJson(json, BaseApiDao::class.java)
                        if (baseApiDao != null) {
                            if (baseApiDao.data != null) {
                                val message: String? = baseApiDao.message
                                // Because && binds tighter than ||, this reads as (non-empty and
                                // contains ".exception") or contains ".java", both ignoring case.
                                // A null message becomes "null" through toString and matches
                                // neither, so present data with such a message still fails with
                                // the generic text.
                                if (!TextUtils.isEmpty(message) && message.toString()
                                        .contains(".exception", true) ||
                                    message.toString()
                                        .contains(".java", true)
                                ) {
                                    Failure(
                                        HttpError(
                                            Throwable(ErrorMessages.genericError()),
                                        ),
                                    )
                                } else {
                                    val mapToDomainModel: ReminderDomainDao =
                                        mapper.mapToDomainModel() as ReminderDomainDao
                                    // Success is reached only when data is present and the message
                                    // passes the check above. The mapped model is cast to
                                    // ReminderDomainDao, and any other type throws into the inner
                                    // catch.
                                    Success(mapper.mapToDomainModel() as ReminderDomainDao)
                                }
                            } else {
                                // With no data, a non-empty message takes precedence over the
                                // errors list.
                                if (!TextUtils.isEmpty(baseApiDao.message)) {
                                    var message = baseApiDao.message
                                    if (message.toString()
                                            .contains(".exception", true) ||
                                        message.toString()
                                            .contains(".java", true)
                                    ) {
                                        message = ErrorMessages.genericError()
                                    }
                                    // This check runs after the generic substitution and is
                                    // case-sensitive. A message with both "Super WhatsApp" and
                                    // "number not valid" becomes the number-not-found string
                                    // resource; any other "Super WhatsApp" message becomes the
                                    // failed string resource.
                                    if (message.toString().contains("Super WhatsApp", false)) {
                                        if (message.toString().contains(
                                                "number not valid",
                                                false,
                                            )
                                        ) {
                                            message = ValdevelApp.AppInstance
                                                .getAppContext()
                                                .getString(R.string.error_message_superwa_number_not_found)
                                        } else {
                                            message = ValdevelApp.AppInstance
                                                .getAppContext()
                                                .getString(R.string.error_message_superwa_failed)
                                        }
                                    }
                                    Failure(
                                        HttpError(
                                            Throwable(message),
                                        ),
                                    )
                                } else {
                                    // Reached only when data is null and the message is null or
                                    // empty.
                                    if (baseApiDao.errors != null) {
                                        val errorList: MutableList<String> = ArrayList<String>()
                                        var i = 0
                                        // Entries whose message is null are skipped, so errors
                                        // with messages "A", null and "B" give "A, B". A list that
                                        // is empty or holds only null messages yields an empty
                                        // message.
                                        while (i < (baseApiDao.errors as List<BaseErrorDao>)
                                                .size
                                        ) {
                                            val baseErrorDao: BaseErrorDao =
                                                (baseApiDao.errors as List<BaseErrorDao>)
                                                    .get(i)
                                            val message = baseErrorDao.message
                                            if (message != null) {
                                                errorList.add(message)
                                            }
                                            i++
                                        }
                                        Failure(
                                            HttpError(
                                                Throwable(
                                                    errorList.joinToString(
                                                        ", ",
                                                    ),
                                                ),
                                            ),
                                        )
                                    } else {
                                        Failure(
                                            HttpError(
                                                Throwable(ErrorMessages.genericError()),
                                            ),
                                        )
                                    }
                                }
                            }
                        } else {
                            // A null parse result is treated as a generic failure.
                            Failure(
                                HttpError(
                                    Throwable(ErrorMessages.genericError()),
                                ),
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception while parsing or mapping a successful body yields the
                        // generic message, and the exception's own text is dropped.
                        Failure(
                            HttpError(
                                Throwable(ErrorMessages.genericError()),
                            ),
                        )
                    }
                }
            }
            // A successful response with a null body also arrives here and, being successful,
            // takes the final else branch.
            if (!result.isSuccessful && result.errorBody() != null) {
                // Get our response as BaseErrorResponseDao response
                val errorData = result.raw()
                val httpError =
                    HttpError(
                        Throwable(errorData.message),
                        errorData.code,
                    )
                // On 401 the two PreferenceHelper calls run in this order before the unauthorized
                // message is returned, so stored preferences are already changed when the caller
                // sees this Failure.
                if (httpError.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    Failure(
                        HttpError(
                            Throwable(
                                ErrorMessages.getUnauthorizedMessage(),
                            ),
                        ),
                    )
                } else {
                    var message: String? = ErrorMessages.genericError()
                    try {
                        // The HttpError is serialized and read back as BaseErrorResponseDao to
                        // reach the throwable's detailMessage, which holds the status text taken
                        // from the raw response above.
                        val json = ValdevelApp.gson.toJson(httpError)
                        val baseErrorResponseDao =
                            ValdevelApp.gson.fromJson(json, BaseErrorResponseDao::class.java)
                        if (baseErrorResponseDao.throwable != null &&
                            !TextUtils.isEmpty(
                                baseErrorResponseDao.throwable!!.detailMessage,
                            )
                        ) {
                            message = baseErrorResponseDao.throwable!!.detailMessage
                            // The isEmpty test repeats the outer condition, so only the
                            // ".exception" and ".java" checks can change the message here; a
                            // status text such as "Bad Request" passes through unchanged.
                            if (TextUtils.isEmpty(message) || message.toString()
                                        .contains(
                                            ".exception",
                                            true,
                                        ) || message.toString().contains(".java", true)
                            ) {
                                message = ErrorMessages.genericError()
                            }
                        }
                    } catch (ex: Exception) {
                        // If the round trip throws, the stack trace is printed and the generic
                        // message set above is kept.
                        ex.printStackTrace()
                    }
                    Failure(
                        HttpError(
                            Throwable(message),
                        ),
                    )
                }
            } else {
                Failure(
                    HttpError(
                        Throwable(
                            ErrorMessages.genericError(),
                        ),
                    ),
                )
            }
        } catch (e: Exception) {
            // e.message may be null; toString turns it into "null", which matches neither check,
            // so the Failure then carries a null message.
            var message: String? = e.message
            if (message.toString().contains(".exception", true) ||
                message.toString().contains(
                    ".java",
                    true,
                )
            ) {
                message = ErrorMessages.genericError()
            }
            Failure(
                HttpError(
                    Throwable(message),
                ),
            )
        }
    }
}
