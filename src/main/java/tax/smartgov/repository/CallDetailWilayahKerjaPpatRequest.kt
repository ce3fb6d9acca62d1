/*
 * Loads one PPAT working-area request for a region, returns the mapped detail, and also stores it
 * on the caller's DetailRequestPPATDomainDao. The URL is built from a stored API base or a fixed
 * fallback, then a region path, then the working-area id with an include for its file attachments.
 * The reply then goes through the same envelope checks as the sibling repository calls, and every
 * failure becomes an HttpError whose text has technical details hidden.
 */
package tax.smartgov.repository

import android.text.TextUtils
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.prefs.PreferenceHelper
import app.result.contract.Failure
import result.Result
import app.result.contract.Success
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.DetailRequestPPATDomainDao
import com.valdevel.domain_tax_smartgov.data.RequestWilayahKerjaPPATDomainDao
import kotlinx.coroutines.ApiAccess

/**
 * Both ids go into the path as given, so any Int, including 0 or a negative, is sent. The third
 * argument works as an output parameter and is written only on success.
 */
suspend fun CalmeLioRepositoryImpl.callDetailWilayahKerjaPpatRequest(
    kabupatenKotaId: Int,
    wilayahKerjaId: Int,
    detailRequestPPATDomainDao: DetailRequestPPATDomainDao
): Result<RequestWilayahKerjaPPATDomainDao> {
    // An empty or null URL_TARGET_FENDADOR_API preference falls back to the last literal, because
    // neither comparison with prod can be true. A stored value is used verbatim, so it must end
    // with a slash for the path to join.
    val baseUrl = buildString {
        append(PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
            .run {
                if (TextUtils.isEmpty(this)) {
                    // the build flavor is fixed to "prod"
                    if ("prod" == "dev") "https://testapi.tax-service.example/"
                    else if ("prod" == "demo") "https://demo.api.tax-service.example/"
                    else "https://api.tax-service.example/"
                } else this
            })
        append("revenue/tax/kabupaten-kota/")
        append(kabupatenKotaId)
        append("/wilayah-kerja-ppat/")
    }

    // Worked example: with base B, kabupatenKotaId 12 and wilayahKerjaId 7, the URL is B +
    // revenue/tax/kabupaten-kota/12/wilayah-kerja-ppat/7?include[]=wilayahkerjappat.filelampirans.
    val url = buildString {
        append(baseUrl)
        append(wilayahKerjaId)
        append("?include[]=wilayahkerjappat.filelampirans")
    }

    return try {
        val response = apiService.getWilayahKerjaDetail(url, ApiAccess.jsonHeaders(PreferenceHelper.getString2("USER_TOKEN")))
        // A 2xx with a null body falls through to the default message in the final else.
        if (response.isSuccessful && response.body() != null) {
            try {
                // The body is re-read as BaseApiDao only to inspect data, message and errors. A
                // null gson yields null and so the default failure.
                val baseApiDao = ValdevelApp.gson?.fromJson(
                    ValdevelApp.gson?.toJson(response.body()),
                    BaseApiDao::class.java
                )
                if (baseApiDao != null) {
                    // data is tested first, so a message alongside data is ignored unless it
                    // contains .exception or .java, in which case the call fails with the default
                    // message.
                    when {
                        baseApiDao.data != null -> {
                            val message = baseApiDao.message

                            if ((!TextUtils.isEmpty(message) && (message!!.contains(".exception", true) || message.contains(".java", true)))) {
                                return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }

                            // The caller's object is changed before returning, so after a success
                            // it holds the mapped detail, while every failure path leaves it
                            // untouched. The returned value comes from a second mapToDomainModel
                            // call on the same body.
                            detailRequestPPATDomainDao.requestWilayahKerjaPPATDomainDao =
                                response.body()!!.mapToDomainModel()
                            return Success(response.body()!!.mapToDomainModel())
                        }
                        // With no data, a non-empty message becomes the failure text after
                        // technical text is replaced. A Super WhatsApp message is mapped to a
                        // localized string, choosing not-found when it says number not valid.
                        !TextUtils.isEmpty(baseApiDao.message) -> {
                            var message = baseApiDao.message
                            if (message!!.contains(".exception", true) || message.contains(".java", true)) {
                                message = ErrorMessages.getDefaultErrorMessage()
                            }
                            if (message.contains("Super WhatsApp")) {
                                message = if (message.contains("number not valid"))
                                    ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_number_not_found) else
                                    ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_failed)
                            }
                            return Failure(HttpError(Throwable(message)))
                        }
                        baseApiDao.errors != null -> {
                            val messages = ArrayList<String?>()
                            // Only non-null messages are kept, joined by ", ": [x, null, y] gives
                            // "x, y".
                            for (errorDao in baseApiDao.errors!!) {
                                errorDao.message?.let { messages.add(it) }
                            }
                            return Failure(HttpError(Throwable(messages.joinToString(", "))))
                        }
                        else -> return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                } else {
                    return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            } catch (e: Exception) {
                return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }
        } else if (!response.isSuccessful) {
            if (response.errorBody() != null) {
                val raw = response.raw()
                val err = HttpError(Throwable(raw!!.message), raw.code)

                // A 401 migrates and then clears the preferences and returns the not-logged-in
                // message, dropping the status text.
                if (err.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                }
                var errMsg: String? = ErrorMessages.getDefaultErrorMessage()
                try {
                    // Reading detailMessage from the JSON form of err can fail; the catch only
                    // prints the trace, so errMsg keeps its default.
                    val errResponse = ValdevelApp.gson?.fromJson(
                        ValdevelApp.gson?.toJson(err),
                        BaseErrorResponseDao::class.java
                    )
                    if (errResponse!!.throwable != null && !TextUtils.isEmpty(errResponse.throwable!!.detailMessage)) {
                        errMsg = errResponse.throwable!!.detailMessage
                        if (TextUtils.isEmpty(errMsg) || ("" + errMsg).contains(
                                ".exception", true
                            ) || ("" + errMsg).contains(".java", true)
                        ) {
                            errMsg = ErrorMessages.getDefaultErrorMessage()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }
                return Failure(
                    HttpError(
                        Throwable(
                            errMsg
                        )
                    )
                )
            } else {
                return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }
        } else {
            return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    } catch (exception: Exception) {
        // The exception's own message is kept unless it looks technical. A null message passes the
        // check as "null" and stays null.
        var message = exception.message
        if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
            message = ErrorMessages.getDefaultErrorMessage()
        }
        return Failure(HttpError(Throwable(message)))
    }
}
