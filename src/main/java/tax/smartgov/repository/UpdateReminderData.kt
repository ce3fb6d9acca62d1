/*
 * Sends an update for one notification reminder to a fixed path under a configurable base URL and
 * maps the reply into a Result of ReminderDomainDao. The JSON body combines the reminder id,
 * message, day of month and time with the tenant's kabupatenKotaId and fixed type and platformType
 * values. The base URL comes from the URL_TARGET_FENDADOR_API preference when set, else from
 * buildFlavor. Replies go through the same success, message, error-list and 401 branches as
 * SendVerifSolmeDorReportData, without its SELECTED_AREA clearing.
 */
package tax.smartgov.repository

import android.text.TextUtils
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.prefs.PreferenceHelper
import app.result.Failure
import result.Result
import app.result.Success
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.ReminderDomainDao
import com.google.gson.JsonObject
import kotlinx.coroutines.ApiAccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.HttpURLConnection

// Build flavor this module was compiled for
private const val buildFlavor = "prod"

/**
 * All properties are var and are read once per invoke, so changing one between calls changes the
 * next request.
 */
internal class UpdateReminderData(
    var reminderId: Int,
    var localGovtDao: LocalGovtDomainDao?,
    var message: String?,
    var dayOfMonth: Int,
    var time: String?,
    var repository: CalmeLioRepositoryImpl
) {
    /**
     * localGovtDao!! runs while the body is built, before any try, so a null localGovtDao throws
     * NullPointerException out of invoke instead of becoming a Failure.
     */
    suspend operator fun invoke(): Result<ReminderDomainDao> {
        val paramObject = JsonObject()
        paramObject.addProperty(
            "id",
            reminderId
        )
        paramObject.addProperty(
            "kabupatenKotaId",
            localGovtDao!!.kabupatenKotaId
        )
        // type and platformType are sent as 1 on every request, whatever the constructor received.
        paramObject.addProperty(
            "type",
            1
        )
        paramObject.addProperty(
            "platformType",
            1
        )
        paramObject.addProperty(
            "message",
            message
        )
        paramObject.addProperty(
            "dayOfMonth",
            dayOfMonth
        )
        paramObject.addProperty(
            "time",
            time
        )
        val body = ValdevelApp.gson.toJson(paramObject)
            .toRequestBody("application/json".toMediaTypeOrNull())

        // A non-empty URL_TARGET_FENDADOR_API preference overrides the flavor default. It must end
        // with "/", because "configurations/notification/update" is appended directly to it.
        val localBaseUrlSetting = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
        // With buildFlavor set to "prod", an empty or missing preference yields the prod base URL.
        val baseUrl = if (!TextUtils.isEmpty(localBaseUrlSetting)) localBaseUrlSetting
        else
            when (buildFlavor) {
                "dev" -> "https://testapi.taxportal.example/"
                "demo" -> "https://demo.api.taxportal.example/"
                "prod" -> "https://api.taxportal.example/"
                else -> "https://api.taxportal.example/"
            }

        try {
            // The endpoint is passed as a complete URL rather than a path, together with JSON
            // headers built from the stored USER_TOKEN.
            val dataResponse = repository.apiService.updateReminder(
                baseUrl + "configurations/notification/update",
                ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN")),
                body
            )
            if (dataResponse.isSuccessful && dataResponse.body() != null) {

                try {
                    val beansDao =
                        ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(dataResponse.body()),
                            BaseApiDao::class.java
                        )

                    if (beansDao != null) {

                        if (beansDao.data != null) {
                            val message = beansDao.message
                            // && binds tighter than ||, so this reads (non-empty and ends with
                            // ".exception") or ends with ".java": "Foo.java" fails despite present
                            // data, while a null message renders as "null" and passes.
                            if (!TextUtils.isEmpty(message) && "$message".endsWith(
                                    ".exception",
                                    true
                                ) || "$message".endsWith(".java", true)
                            ) {
                                return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                            } else {
                                // The cast throws ClassCastException when the mapped model is not
                                // a ReminderDomainDao, which the inner catch turns into the
                                // default-message Failure.
                                val domainModel =
                                    dataResponse.body()!!.mapToDomainModel() as ReminderDomainDao
                                // The model is mapped a second time and returned without a null
                                // check.
                                return Success(dataResponse.body()!!.mapToDomainModel())
                            }
                        }
                        else if (!TextUtils.isEmpty(beansDao.message)) {
                            var errMsg = "" + beansDao.message

                            if (errMsg.endsWith(".exception", true)
                                || errMsg.endsWith(".java", true)
                            )
                                errMsg = ErrorMessages.defaultErrorMessage

                            // Both checks are case-sensitive: "Super WhatsApp number not valid"
                            // maps to the number-not-found string, other "Super WhatsApp" messages
                            // to the generic failure string.
                            if (errMsg.contains("Super WhatsApp")) {
                                errMsg =
                                    if (errMsg.contains("number not valid"))
                                        ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_superwa_number_not_found)
                                    else
                                        ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_superwa_failed)
                            }

                            return Failure(HttpError(Throwable(errMsg)))
                        }

                        else if (beansDao.errors != null) {
                            // Null entry messages are skipped and the rest joined with ", ": "a",
                            // null, "b" give "a, b"; an empty or all-null list gives an empty
                            // message.
                            val errors = ArrayList<String>()
                            for (error in beansDao.errors!!) {
                                if (error.message != null) errors.add(error.message!!)
                            }

                            return Failure(HttpError(Throwable(errors.joinToString(", "))))
                        }

                        else return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                    } else
                        return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                } catch (e: java.lang.Exception) {
                    return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                }
            } else if (!dataResponse.isSuccessful && dataResponse.errorBody() != null) {
                // Parsing as HttpError
                val httpError = HttpError(Throwable(dataResponse.message()), dataResponse.code())

                // Check status code for unauthorized request
                if (httpError.errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // Both preference calls complete before the not-logged-in Failure is returned;
                    // nothing is retried.
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return Failure(HttpError(Throwable(ErrorMessages.notLoggedInMessage)))
                }

                // Default message
                var errMsg: String? = ErrorMessages.defaultErrorMessage

                try {
                    // The error body is not parsed: the HttpError built from
                    // dataResponse.message() is round-tripped, so detailMessage holds the status
                    // message, and an empty one keeps the default.
                    val beansDao =
                        ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(httpError),
                            BaseErrorResponseDao::class.java
                        )

                    if (beansDao.throwable != null && !TextUtils.isEmpty(beansDao.throwable!!.detailMessage)) {
                        errMsg = beansDao.throwable!!.detailMessage
                        if (TextUtils.isEmpty(errMsg) || "$errMsg".endsWith(".exception", true) || "$errMsg".endsWith(
                                ".java",
                                true
                            )
                        ) errMsg = ErrorMessages.defaultErrorMessage
                    }
                } catch (e: java.lang.Exception) {
                    // If the round trip fails, errMsg keeps the default message.
                    e.printStackTrace()
                }

                return Failure(HttpError(Throwable(errMsg)))
            }


        } catch (e: Exception) {
            // Only exceptions from the API call reach this catch, since the body and URL are built
            // before the try; a null message passes through as null.
            var errMsg = e.message

            if ("$errMsg".endsWith(".exception", true) ||
                "$errMsg".endsWith(".java", true)
            )
                errMsg = ErrorMessages.defaultErrorMessage

            return Failure(HttpError(Throwable(errMsg)))
        }

        // Reached when the response is unsuccessful without an error body, or successful with a
        // null body.
        return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
    }

}
