package tax.smartgov.repository

import android.text.TextUtils
import ag.a_2
import app.connectivity.ConnectivityChecker
import app.datasource.DataSource
import app.tax.api.ApiService
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao
import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.google.gson.JsonObject
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.prefs.PreferenceHelper
import app.result.contract.Failure
import result.Result
import app.result.contract.Success
import app.util.StringUtils
import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import kotlinx.coroutines.g0_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Unchecked casts are needed for the error lists read from the generic response envelope.
 */
@Suppress("UNCHECKED_CAST")
class CalmeLioRepositoryImpl : KoinComponent {
    private val localDatabaseSource: DataSource by inject()
    private val networkConnectionChecker: ConnectivityChecker by inject()
    /**
     * Built eagerly from the application instance when the repository is created, unlike the two
     * Koin fields, which resolve lazily on first use.
     */
    private val apiService: ApiService = ApiService.Companion.create(context = ValdevelApp.applicationInstance)

    class TaxAttachmentListToken : a_2<ArrayList<TaxAttachmentDomainDao>>()

    class TaxAttachmentListType : a_2<ArrayList<TaxAttachmentDomainDao>>()

    class TaxAttachmentArrayListType : a_2<ArrayList<TaxAttachmentDomainDao>>()

    class JenisKeputusanListType : a_2<ArrayList<JenisKeputusanDomainDao>>()

    class JenisPelayananListType : a_2<ArrayList<JenisPelayananDomainDao>>()

    /**
     * Files a non-PBB tax report for one area as a JSON body and maps the server envelope into a
     * Result. It never returns Success with a raw server exception text.
     */
    class SendSolmeDorReportData(
        private val apiService: ApiService,
        private val areaId: Int,
        private val id: Int?,
        private val identity: String,
        private val year: Int,
        private val period: Int,
        private val turnover: BigDecimal,
        private val serviceRevenue: BigDecimal,
        private val ticketCategoryId: Int
    ) {

        // The request is made outside the try below, so exceptions thrown by the call itself reach
        // the caller. Only the handling of the returned response is caught here.
        suspend operator fun invoke(): Result<SolmeDorReportDomainDao, HttpError?> {
            val jsonObject = JsonObject()
            // When id is null the key is left out of the body entirely, rather than sent as a JSON
            // null.
            id?.let {
                jsonObject.addProperty("idObjekPajak", id)
            }
            jsonObject.addProperty("identitasObjekPajak", identity)
            jsonObject.addProperty("tahun", year)
            jsonObject.addProperty("periode", period)
            // BigDecimal values are written as JSON numbers, so their scale is kept (for example
            // 1500.00 stays 1500.00).
            jsonObject.addProperty("omzet", turnover)
            jsonObject.addProperty("pendapatanService", serviceRevenue)
            jsonObject.addProperty("tiketKategoriId", ticketCategoryId)
            val json = ValdevelApp.gson.toJson(jsonObject)
            val requestBody = json.toRequestBody("application/json".toMediaType())
            // With areaId 12 the URL is getApiUrl() +
            // "revenue/tax/kabupaten-kota/pelaporan-non-pbb/12".
            apiService.createSolmeDorReport(
                url = ApiService.getApiUrl() + "revenue/tax/kabupaten-kota/pelaporan-non-pbb/" + areaId,
                headers = g0_2.C(PreferenceHelper.getString("USER_TOKEN")),
                bodyData = requestBody
            ).let { httpResponse ->
                try {
                    val success = httpResponse.body()
                    val rawResponse = httpResponse.raw()

                    if (httpResponse.isSuccessful && success != null) {
                        try {
                            // The typed body is serialized and parsed again as BaseApiDao to read
                            // the shared data, message and errors fields.
                            val baseApiDao =
                                ValdevelApp.gson.fromJson(
                                    ValdevelApp.gson.toJson(success),
                                    BaseApiDao::class.java
                                )
                            if (baseApiDao != null) {
                                if (baseApiDao.data != null) {
                                    //check message
                                    var message = baseApiDao.message
                                    // server-side exception details are not shown to the user
                                    if (!TextUtils.isEmpty(message) && message.toString()
                                            .contains(".exception", true) || message.toString()
                                            .contains(".java", true)
                                    ) {
                                        message = ErrorMessages.getDefaultErrorMessage()
                                        return Failure(HttpError(Throwable(message)))
                                    } else {
                                        // Success requires a non-null data field and a message
                                        // that does not look like a server stack trace.
                                        return Success(success.mapToDomainModel())
                                    }
                                } else {
                                    //message
                                    if (!TextUtils.isEmpty(baseApiDao.message)) {
                                        var msg = baseApiDao.message.toString()
                                        if (msg.contains(".exception", true) || msg.contains(
                                                ".java",
                                                true
                                            )
                                        ) {
                                            msg = ErrorMessages.getDefaultErrorMessage()
                                        }
                                        // This check runs after sanitizing and is case-sensitive.
                                        // Any "Super WhatsApp" message becomes one of two
                                        // localized strings, depending on "number not valid".
                                        if (msg.contains("Super WhatsApp")) {
                                            if (msg.contains("number not valid")) {
                                                msg =
                                                    ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_superwa_number_not_found)
                                            } else {
                                                msg =
                                                    ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_superwa_failed)
                                            }
                                        }
                                        return Failure(HttpError(Throwable(msg)))
                                    } else if (baseApiDao.errors != null) {
                                        val errors =
                                            baseApiDao.errors as List<BaseErrorDao>
                                        // Errors without a message are dropped. If none carry one,
                                        // the Failure text is an empty string.
                                        ArrayList<String>().apply {
                                            errors.forEach { error ->
                                                error.message?.let { add(it) }
                                            }
                                        }.let {
                                            return Failure(
                                                HttpError(
                                                    Throwable(
                                                        it.joinToString(", ")
                                                    )
                                                )
                                            )
                                        }
                                    } else {
                                        val message =
                                            ErrorMessages.getDefaultErrorMessage()
                                        return Failure(HttpError(Throwable(message)))
                                    }
                                }
                            } else {
                                val message = ErrorMessages.getDefaultErrorMessage()
                                return Failure(HttpError(Throwable(message)))
                            }
                        } catch (e: Exception) {
                            val message = ErrorMessages.getDefaultErrorMessage()
                            return Failure(HttpError(Throwable(message)))
                        }
                    } else if (!httpResponse.isSuccessful && httpResponse.errorBody() != null) {
                        val err = HttpError(
                            Throwable(
                                rawResponse.message
                            ), rawResponse.code
                        )
                        // On 401 the stored preferences are cleared, which removes USER_TOKEN. The
                        // legacy migration runs first so that migrated values are cleared too.
                        if (err.errorCode == 401) {
                            PreferenceHelper.migrateLegacyPrefs()
                            PreferenceHelper.clearDefaultPrefs()
                            val message =
                                ErrorMessages.getNotLoggedInMessage()
                            return Failure(HttpError(Throwable(message)))
                        } else {
                            var message: String? =
                                ErrorMessages.getDefaultErrorMessage()
                            try {
                                // err is built only from the HTTP status text and code, so
                                // detailMessage here is the status message, not the error body.
                                // The error body is never read.
                                val errorResponse = ValdevelApp.gson.fromJson(
                                    ValdevelApp.gson.toJson(err),
                                    BaseErrorResponseDao::class.java
                                )
                                if (errorResponse.throwable != null && !TextUtils.isEmpty(
                                        errorResponse.throwable.detailMessage
                                    )
                                ) {
                                    message = errorResponse.throwable.detailMessage
                                    if (TextUtils.isEmpty(message) || message.toString()
                                            .contains(".exception", true) || message.toString()
                                            .contains(".java", true)
                                    ) {
                                        message =
                                            ErrorMessages.getDefaultErrorMessage()
                                    }
                                }
                            } catch (e: Exception) {
                                // If the round trip fails, message keeps the default set above.
                                e.printStackTrace()
                            }

                            return Failure(HttpError(Throwable(message)))
                        }
                    } else {
                        // Reached when a successful response has a null body, or when a failed
                        // response has no error body.
                        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }

                } catch (e: Exception) {
                    // e.message may be null, and then the Failure carries a null message.
                    var message = e.message
                    if (StringUtils.containsWithPrefix("", message, ".exception", true) ||
                        StringUtils.containsWithPrefix("", message, ".java", true)
                    ) {
                        message = ErrorMessages.getDefaultErrorMessage()
                    }
                    return Failure(HttpError(Throwable(message)))
                }
            }
        }

    }

    /**
     * Uploads one attachment file for a non-PBB report as multipart. The area is taken from the
     * stored SELECTED_AREA, not from a parameter.
     */
    class SendFileVerifSolmeDorReportData(
        private val apiService: ApiService,
        private val id: Int,
        private val path: String,
        private val attachmentId: String,
    ) {

        /**
         * Returns the mapped body as a String on success. Failure handling matches
         * SendSolmeDorReportData.
         */
        suspend operator fun invoke(): Result<String, HttpError?> {
            // The file is not checked here. A missing or unreadable path only fails when the body
            // is written during the request, outside the try below.
            val file = File(path)
            val requestBody =
                file.asRequestBody("multipart/form-data".toMediaType())
            // The server expects the form field name "file". The part's filename is the last path
            // segment.
            val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)

            // Null when SELECTED_AREA is empty or not valid LocalGovtDomainDao JSON. The parse
            // error is only printed.
            val user = PreferenceHelper.getString("SELECTED_AREA").let {
                if (!TextUtils.isEmpty(it)) {
                    try {
                        ValdevelApp.gson.fromJson(
                            it, LocalGovtDomainDao::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
            }
            // user!! throws when no area is stored, and that exception reaches the caller. With
            // kabupatenKotaId 5, id 7 and attachmentId "a1", the path is
            // ".../kabupaten-kota/5/user-pelaporan-non-pbb/7/attachments/a1".
            apiService.uploadPbjtFile(
                url = ApiService.getApiUrl() + "revenue/tax/kabupaten-kota/" + user!!.kabupatenKotaId + "/user-pelaporan-non-pbb/" + id + "/attachments/" + attachmentId,
                headers = g0_2.D(PreferenceHelper.getString("USER_TOKEN")),
                file = filePart
            ).let { httpResponse ->
                try {
                    val success = httpResponse.body()
                    val rawResponse = httpResponse.raw()

                    if (httpResponse.isSuccessful && success != null) {
                        try {
                            val baseApiDao =
                                ValdevelApp.gson.fromJson(
                                    ValdevelApp.gson.toJson(success),
                                    BaseApiDao::class.java
                                )
                            if (baseApiDao != null) {
                                if (baseApiDao.data != null) {
                                    //check message
                                    var message = baseApiDao.message
                                    // server-side exception details are not shown to the user
                                    if (!TextUtils.isEmpty(message) && message.toString()
                                            .contains(".exception", true) || message.toString()
                                            .contains(".java", true)
                                    ) {
                                        message = ErrorMessages.getDefaultErrorMessage()
                                        return Failure(HttpError(Throwable(message)))
                                    } else {
                                        // Same rule as the report call: Success needs non-null
                                        // data and a message without exception text.
                                        return Success(success.mapToDomainModel())
                                    }
                                } else {
                                    //message
                                    if (!TextUtils.isEmpty(baseApiDao.message)) {
                                        var msg = baseApiDao.message.toString()
                                        if (msg.contains(".exception", true) || msg.contains(
                                                ".java",
                                                true
                                            )
                                        ) {
                                            msg = ErrorMessages.getDefaultErrorMessage()
                                        }
                                        // The same Super WhatsApp mapping as the report call,
                                        // applied after sanitizing.
                                        if (msg.contains("Super WhatsApp")) {
                                            if (msg.contains("number not valid")) {
                                                msg =
                                                    ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_superwa_number_not_found)
                                            } else {
                                                msg =
                                                    ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_superwa_failed)
                                            }
                                        }
                                        return Failure(HttpError(Throwable(msg)))
                                    } else if (baseApiDao.errors != null) {
                                        val errors =
                                            baseApiDao.errors as List<BaseErrorDao>
                                        // Errors without a message are skipped. An all-empty list
                                        // gives an empty Failure text.
                                        ArrayList<String>().apply {
                                            errors.forEach { error ->
                                                error.message?.let { add(it) }
                                            }
                                        }.let {
                                            return Failure(
                                                HttpError(
                                                    Throwable(
                                                        it.joinToString(", ")
                                                    )
                                                )
                                            )
                                        }
                                    } else {
                                        val message =
                                            ErrorMessages.getDefaultErrorMessage()
                                        return Failure(HttpError(Throwable(message)))
                                    }
                                }
                            } else {
                                val message = ErrorMessages.getDefaultErrorMessage()
                                return Failure(HttpError(Throwable(message)))
                            }
                        } catch (e: Exception) {
                            val message = ErrorMessages.getDefaultErrorMessage()
                            return Failure(HttpError(Throwable(message)))
                        }
                    } else if (!httpResponse.isSuccessful && httpResponse.errorBody() != null) {
                        val err = HttpError(
                            Throwable(
                                rawResponse.message
                            ), rawResponse.code
                        )
                        // 401 clears the stored session, the same as the report call.
                        if (err.errorCode == 401) {
                            PreferenceHelper.migrateLegacyPrefs()
                            PreferenceHelper.clearDefaultPrefs()
                            val message =
                                ErrorMessages.getNotLoggedInMessage()
                            return Failure(HttpError(Throwable(message)))
                        } else {
                            var message: String? =
                                ErrorMessages.getDefaultErrorMessage()
                            try {
                                // The message comes from the HTTP status text, not the response
                                // body.
                                val errorResponse = ValdevelApp.gson.fromJson(
                                    ValdevelApp.gson.toJson(err),
                                    BaseErrorResponseDao::class.java
                                )
                                if (errorResponse.throwable != null && !TextUtils.isEmpty(
                                        errorResponse.throwable.detailMessage
                                    )
                                ) {
                                    message = errorResponse.throwable.detailMessage
                                    if (TextUtils.isEmpty(message) || message.toString()
                                            .contains(".exception", true) || message.toString()
                                            .contains(".java", true)
                                    ) {
                                        message =
                                            ErrorMessages.getDefaultErrorMessage()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            return Failure(HttpError(Throwable(message)))
                        }
                    } else {
                        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }

                } catch (e: Exception) {
                    // A null e.message passes through unchanged into the Failure.
                    var message = e.message
                    if (StringUtils.containsWithPrefix("", message, ".exception", true) ||
                        StringUtils.containsWithPrefix("", message, ".java", true)
                    ) {
                        message = ErrorMessages.getDefaultErrorMessage()
                    }
                    return Failure(HttpError(Throwable(message)))
                }
            }
        }

    }

    /**
     * Makes no request and always fails with the data-not-found message. Callers must treat it as
     * a lookup that found nothing.
     */
    class DraftReportSolmeDorByIdErrorLambda {
        suspend operator fun invoke(): Result<SolmeDorReportDomainDao?, HttpError?> {
            // Never returns Success, even though the result type allows a nullable
            // SolmeDorReportDomainDao.
            return Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
        }
    }

}
