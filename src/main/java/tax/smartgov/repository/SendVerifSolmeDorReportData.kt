/*
 * Posts one tax object identity to repository.apiService.submitSolmeDorReport and turns each
 * handled outcome into a Result instead of letting it throw. The request carries the tenant id
 * derived from localGovtDao, JSON headers built from the stored USER_TOKEN preference, and a JSON
 * body holding only identitasObjekPajak. Message strings ending in ".exception" or ".java",
 * compared case-insensitively, are swapped for ErrorMessages.defaultErrorMessage, except on the
 * errors-list path. A 401 clears the stored preferences, and a successful report clears the
 * preferences of the stored SELECTED_AREA tenant.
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
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.google.android.play.core.assetpacks.DeviceInfoHelper
import com.google.gson.JsonObject
import kotlinx.coroutines.ApiAccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.HttpURLConnection

/**
 * Sends the non-PBB report verification for one tax object identity and maps the reply to
 * SolmeDorReportDomainDao. localGovtDao must be non-null, because its kabupatenKotaId selects the
 * tenant.
 */
internal class SendVerifSolmeDorReportData(
    val localGovtDao: LocalGovtDomainDao?,
    val repository: CalmeLioRepositoryImpl,
    val identity: String?
) {
    /**
     * localGovtDao!! sits inside the outer try, so a null localGovtDao ends in the final catch as
     * a Failure carrying that exception's message instead of escaping.
     */
    suspend operator fun invoke(): Result<SolmeDorReportDomainDao> {
        val paramObject = JsonObject()
        paramObject.addProperty("identitasObjekPajak", identity)
        val body = ValdevelApp.gson.toJson(paramObject)
            .toRequestBody("application/json".toMediaTypeOrNull())

        try {
            val dataResponse = repository.apiService.submitSolmeDorReport(
                DeviceInfoHelper.getTenantIdByLocalGovt(localGovtDao!!.kabupatenKotaId),
                ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN")),
                body
            )
            // A successful body is re-serialized and parsed as BaseApiDao so its data, message and
            // errors can be read whatever the body's own type; any exception in this branch ends
            // in the default-message Failure.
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
                            // ".exception") or ends with ".java": a message "Foo.java" fails even
                            // though data is present, while a null message renders as "null" and
                            // passes.
                            if (!TextUtils.isEmpty(message) && "$message".endsWith(
                                    ".exception",
                                    true
                                ) || "$message".endsWith(".java", true)
                            ) {
                                return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                            } else {
                                // The cast throws ClassCastException when the mapped model is not
                                // a SolmeDorReportDomainDao, which the inner catch turns into the
                                // default-message Failure.
                                val domainModel =
                                    dataResponse.body()!!.mapToDomainModel() as SolmeDorReportDomainDao
                                var selectedAreaGovt: LocalGovtDomainDao? = null

                                val selectedAreaJson =
                                    PreferenceHelper.getString("SELECTED_AREA")
                                if (!TextUtils.isEmpty(selectedAreaJson)) {
                                    try {
                                        selectedAreaGovt =
                                            ValdevelApp.gson.fromJson(
                                                selectedAreaJson,
                                                LocalGovtDomainDao::class.java
                                            )
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }

                                }

                                // On success, preferences whose keys start with the tenant id of
                                // the stored SELECTED_AREA, if one is stored and readable, are
                                // removed before the result is returned. That area can differ
                                // from localGovtDao.
                                if (selectedAreaGovt != null) {
                                    PreferenceHelper.removeWithPrefix(
                                        DeviceInfoHelper.getTenantIdByLocalGovt(
                                            selectedAreaGovt.kabupatenKotaId
                                        )
                                    )
                                }

                                // mapToDomainModel runs a second time here; a null result makes !!
                                // throw, which also ends in the default-message Failure.
                                return Success(dataResponse.body()!!.mapToDomainModel()!!)
                            }
                        }
                        else if (!TextUtils.isEmpty(beansDao.message)) {
                            // Concatenating with an empty string keeps errMsg a non-null String.
                            var errMsg = "" + beansDao.message

                            if (errMsg.endsWith(".exception", true)
                                || errMsg.endsWith(".java", true)
                            )
                                errMsg = ErrorMessages.defaultErrorMessage

                            // Both substring checks are case-sensitive: "Super WhatsApp number not
                            // valid" maps to the number-not-found string, any other message
                            // containing "Super WhatsApp" to the generic failure string.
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
                            // Null entry messages are skipped and the rest joined with ", ":
                            // messages "a", null, "b" give "a, b", and an empty or all-null list
                            // gives an empty message. These texts are not checked for the
                            // ".exception" or ".java" endings.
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
                    // the request is not retried.
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return Failure(HttpError(Throwable(ErrorMessages.notLoggedInMessage)))
                }


                // Default message
                var errMsg: String? = ErrorMessages.defaultErrorMessage

                try {
                    // The error body itself is not parsed: the HttpError built from
                    // dataResponse.message() is round-tripped through JSON, so detailMessage holds
                    // the response's status message, and an empty one keeps the default.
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
            // Exceptions from the API call or from building its arguments land here; a null
            // message stays null, because "$errMsg" renders it as "null", which matches neither
            // ending.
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
