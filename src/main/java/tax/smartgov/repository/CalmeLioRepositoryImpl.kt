/*
 * Carries out the AldeVikService calls of the tax module. Remote calls go to the SmartGovTaxApi
 * built at construction, and draft calls read and write entities in the Koin-injected DataSource.
 * Remote calls made here send the USER_TOKEN preference in their headers and turn each HTTP
 * response into a Success or a Failure with a message meant for display. The rule is shared by
 * mapResponse, the nested classes and the two private upload methods: body data means success;
 * otherwise the server message, the joined error list or a default message; a 401 clears stored
 * preferences. Region-scoped calls parse the SELECTED_AREA preference anew each time, so it must
 * be set first.
 */
package tax.smartgov.repository

import app.config2.BaseRepository
import com.google.android.play.core.assetpacks.x0_2
import android.text.TextUtils
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import reflection.RequestHolder
import app.prefs.PreferenceHelper
import result.Result as AppResult
import app.result.contract.Failure
import app.result.contract.Success
import app.util.StringUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.DraftWelneVanDomainDao
import com.valdevel.domain_tax_smartgov.data.DraftReportSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.PPATOfficerDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import com.google.gson.reflect.TypeToken
import app.connectivity.ConnectivityChecker
import app.tax.api.ApiService
import app.config2.DomainMapper
import app.tax.api.SmartGovTaxApi
import app.aldevik.AldeVikService
import app.datasource.DataSource
import app.entity.DraftEntity
import com.valdevel.domain_common.data.DraftDomainDao
import com.valdevel.domain_tax_smartgov.data.CheckVerifSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.DetailRequestPPATDomainDao
import com.valdevel.domain_tax_smartgov.data.ReminderDomainDao
import com.valdevel.domain_tax_smartgov.data.RequestWilayahKerjaPPATDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorTaxStimulusCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import retrofit2.Response
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao
import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.google.gson.JsonObject
import result.Result
import java.math.BigDecimal
import java.util.ArrayList
import kotlinx.coroutines.ApiAccess
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The class-wide suppression covers the unchecked casts of error lists and results below.
 * KoinComponent lets the two `by inject()` fields resolve lazily from Koin on first use.
 * apiService, by contrast, is built eagerly when the repository is constructed.
 */
@Suppress("UNCHECKED_CAST")
class CalmeLioRepositoryImpl : AldeVikService, KoinComponent {
    /**
     * Device store of drafts. fetchById can return null, and both draft finders turn that into a
     * data-not-found Failure instead of throwing.
     */
    private val localDatabaseSource: DataSource by inject()
    private val networkConnectionChecker: ConnectivityChecker by inject()
    /**
     * Created once per repository from the application instance. SendSolmeDorReportData and
     * SendFileVerifSolmeDorReportData receive it as a constructor argument. The other helpers are
     * handed the repository itself.
     */
    val apiService: SmartGovTaxApi = ApiService.Companion.create(context = ValdevelApp.applicationInstance)

    /**
     * Subclassing TypeToken keeps the generic ArrayList<TaxAttachmentDomainDao> type at runtime,
     * so Gson can build typed element lists rather than untyped ones. The next two tokens capture
     * exactly the same type.
     */
    class TaxAttachmentListToken : TypeToken<ArrayList<TaxAttachmentDomainDao>>()

    class TaxAttachmentListType : TypeToken<ArrayList<TaxAttachmentDomainDao>>()

    class TaxAttachmentArrayListType : TypeToken<ArrayList<TaxAttachmentDomainDao>>()

    /**
     * Runtime type captures for lists of decision types and, on the next declaration, of service
     * types. They are used the same way as the attachment tokens.
     */
    class JenisKeputusanListType : TypeToken<ArrayList<JenisKeputusanDomainDao>>()

    class JenisPelayananListType : TypeToken<ArrayList<JenisPelayananDomainDao>>()

    /**
     * Files one non-PBB report. The constructor fixes every field, and invoke builds the JSON
     * body, posts it to the region areaId and maps the response. saveSolmeDorReport fills it
     * positionally: areaId=userId, id=stimulusId, identity=code, year=year, period=month,
     * turnover=amount, serviceRevenue=tax, ticketCategoryId=typeId.
     */
    class SendSolmeDorReportData(
        private val apiService: SmartGovTaxApi,
        private val areaId: Int,
        private val id: Int?,
        private val identity: String,
        private val year: Int,
        private val period: Int,
        private val turnover: BigDecimal,
        private val serviceRevenue: BigDecimal,
        private val ticketCategoryId: Int
    ) {

        // Returns Success only when the call succeeds, the body is present, its data is non-null
        // and its message has no exception text. Every other branch yields a Failure with a
        // display message. The createSolmeDorReport call is evaluated before the try below, so an
        // exception thrown by the network call itself reaches the caller instead of becoming a
        // Failure.
        suspend operator fun invoke(): Result<SolmeDorReportDomainDao?> {
            val jsonObject = JsonObject()
            // When id is null, idObjekPajak is left out of the body entirely rather than sent as
            // JSON null.
            id?.let {
                jsonObject.addProperty("idObjekPajak", id)
            }
            jsonObject.addProperty("identitasObjekPajak", identity)
            jsonObject.addProperty("tahun", year)
            jsonObject.addProperty("periode", period)
            // BigDecimal values go in through the Number overload, so a turnover of 1500000.50 is
            // sent as a JSON number, not a quoted string.
            jsonObject.addProperty("omzet", turnover)
            jsonObject.addProperty("pendapatanService", serviceRevenue)
            jsonObject.addProperty("tiketKategoriId", ticketCategoryId)
            // The JsonObject is serialised with the app's shared Gson and wrapped as an
            // application/json body. The headers come from ApiAccess.jsonHeaders with the stored
            // USER_TOKEN.
            val json = ValdevelApp.gson.toJson(jsonObject)
            val requestBody = json.toRequestBody("application/json".toMediaType())
            apiService.createSolmeDorReport(
                url = ApiService.getApiUrl() + "revenue/tax/kabupaten-kota/pelaporan-non-pbb/" + areaId,
                headers = ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN")),
                body = requestBody
            ).let { httpResponse ->
                try {
                    // The raw response is kept because the error branch takes the HTTP status text
                    // and code from it.
                    val success = httpResponse.body()
                    val rawResponse = httpResponse.raw()

                    // Three outcomes follow. A successful call with a body is unpacked. An
                    // unsuccessful call with an error body is turned into a message. Anything
                    // else, meaning success without a body or failure without an error body, gets
                    // the default message at the end.
                    if (httpResponse.isSuccessful && success != null) {
                        try {
                            // The typed body is written back to JSON and re-read as BaseApiDao
                            // only to reach the common data, message and errors fields, whatever
                            // the concrete response class is. A Gson exception lands in the catch
                            // below as the default message.
                            val baseApiDao =
                                ValdevelApp.gson.fromJson(
                                    ValdevelApp.gson.toJson(success),
                                    BaseApiDao::class.java
                                )
                            if (baseApiDao != null) {
                                // A present data field decides success even when an errors list is
                                // also set. Only exception text in the message overrides it.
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
                                        // mapToDomainModel runs on the original typed body, not on
                                        // the re-read envelope.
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
                                        // Super WhatsApp messages are swapped for local strings. A
                                        // message containing number not valid maps to
                                        // error_message_superwa_number_not_found, and any other to
                                        // error_message_superwa_failed. Both checks are
                                        // case-sensitive, so lower-case wording is left as sent.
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
                                        // The cast to List<BaseErrorDao> is unchecked. Entries
                                        // without a message are skipped and the rest joined with a
                                        // comma and space, so messages A, null and B give A, B. An
                                        // empty or all-null list gives an empty message.
                                        val errors =
                                            baseApiDao.errors as List<BaseErrorDao>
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
                        // The error's message is the raw response's HTTP status text, and its
                        // errorCode is the HTTP status code.
                        val err = HttpError(
                            Throwable(
                                rawResponse.message
                            ), rawResponse.code
                        )
                        // A 401 ends the session. Legacy preferences are migrated first, then the
                        // default preferences are cleared, and the user sees the not-logged-in
                        // message instead of the server's text.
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
                                // The HttpError is round-tripped through Gson into
                                // BaseErrorResponseDao to read its throwable's detailMessage. When
                                // that is present and has no exception text it becomes the
                                // message; otherwise the default set above stays. Parse errors are
                                // only printed.
                                val errorResponse = ValdevelApp.gson.fromJson(
                                    ValdevelApp.gson.toJson(err),
                                    BaseErrorResponseDao::class.java
                                )
                                if (errorResponse.throwable != null && !TextUtils.isEmpty(
                                        errorResponse.throwable!!.detailMessage
                                    )
                                ) {
                                    message = errorResponse.throwable!!.detailMessage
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
                        // Reached for a successful response without a body, or a failed one
                        // without an error body.
                        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }

                } catch (e: Exception) {
                    // This catch covers failures after the response arrived. The exception's own
                    // message is shown unless StringUtils finds .exception or .java in it.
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
     * Uploads one file as attachment attachmentId of the report user request id, in the
     * SELECTED_AREA region. generateReportNumber passes its year argument as path and its code as
     * attachmentId. On any response it returns a Result<String>.
     */
    class SendFileVerifSolmeDorReportData(
        private val apiService: SmartGovTaxApi,
        private val id: Int,
        private val path: String,
        private val attachmentId: String,
    ) {

        /**
         * Returns the mapped body as a String on success. Failure handling matches
         * SendSolmeDorReportData.
         */
        suspend operator fun invoke(): Result<String> {
            // The file is not checked here. asRequestBody reads it only when OkHttp writes the
            // request, so a missing file surfaces as an exception from the upload call.
            val file = File(path)
            val requestBody =
                file.asRequestBody("multipart/form-data".toMediaType())
            // The multipart part is named file and carries the file's own name, e.g. scan.pdf for
            // a path ending in /scan.pdf.
            val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)

            // SELECTED_AREA is parsed as JSON. An empty or unparseable value leaves user null, and
            // the !! in the URL below then throws before any request is sent, outside the response
            // try.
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
            // The path is
            // revenue/tax/kabupaten-kota/{region}/user-pelaporan-non-pbb/{id}/attachments/{attachmentId}
            // after ApiService.getApiUrl(). Unlike the JSON calls, it sends
            // ApiAccess.uploadHeaders.
            apiService.uploadPbjtFile(
                url = ApiService.getApiUrl() + "revenue/tax/kabupaten-kota/" + user!!.kabupatenKotaId + "/user-pelaporan-non-pbb/" + id + "/attachments/" + attachmentId,
                headers = ApiAccess.uploadHeaders(PreferenceHelper.getString("USER_TOKEN")),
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
                                        // The returned value is whatever mapToDomainModel yields
                                        // for the upload body, under the declared String result.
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
                        // The 401 handling, including its preference clean-up order, is the same
                        // as in SendSolmeDorReportData.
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
                                val errorResponse = ValdevelApp.gson.fromJson(
                                    ValdevelApp.gson.toJson(err),
                                    BaseErrorResponseDao::class.java
                                )
                                if (errorResponse.throwable != null && !TextUtils.isEmpty(
                                        errorResponse.throwable!!.detailMessage
                                    )
                                ) {
                                    message = errorResponse.throwable!!.detailMessage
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

    class DraftReportSolmeDorByIdErrorLambda {
        suspend operator fun invoke(): Result<SolmeDorReportDomainDao?> {
            // Never returns Success, even though the result type allows a nullable
            // SolmeDorReportDomainDao.
            return Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
        }
    }

    /**
     * A concrete RequestHolder subclass fixed to PbbRequestServiceDomainDao.
     */
    class PbbRequestServiceType : RequestHolder<PbbRequestServiceDomainDao>()

    /**
     * Uploads the file at filePath as attachment id of the non-PBB report non_pbb_service_id and
     * returns the mapped upload body. getReportDocumentUrl is its only caller here. It sends
     * ApiAccess.jsonHeaders, and its base URL comes from the URL_TARGET_FENDADOR_API preference
     * rather than ApiService.getApiUrl().
     */
    private suspend fun sendFileSolmeDorReportLambda(non_pbb_service_id: Int, filePath: String, id: String): AppResult<Any> {
        val file = File(filePath)
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val fileBody = file.asRequestBody(mediaType)
        val fileData = MultipartBody.Part.createFormData("file", file.name, fileBody)
        var baseUrl: String = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
        /**
         * An empty stored base URL falls back to a built-in host chosen by comparing fixed
         * strings. A stored base must end with a slash, because the path below is appended to it
         * directly.
         */
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = if ("prod" == "dev") {
                "https://testapi.portal.example/"
            } else if ("prod" == "demo") {
                "https://demo.api.portal.example/"
            } else {
                "https://api.portal.example/"
            }
        }
        /**
         * For non_pbb_service_id 12 and id 3, the path after the base is
         * revenue/tax/kabupaten-kota/pelaporan-non-pbb/12/attachments/3.
         */
        val url = "${baseUrl}revenue/tax/kabupaten-kota/pelaporan-non-pbb/$non_pbb_service_id/attachments/${id}"
        /**
         * The upload call is made before the try, so a network exception from it propagates to the
         * caller.
         */
        val response = apiService.uploadPbjtFile(url, ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN")), fileData)
        var baseData: BaseApiDao<*>? = null
        var resultData: String? = null
        /**
         * Every branch inside returns, except two cases that reach the default Failure at the end
         * of the method: a successful response without a body, and a failed one without an error
         * body.
         */
        try {
            // check if response is successful
            if (response.isSuccessful && response.body() != null) {
                val serviceDomain = response.body()!!
                try {
                    // Re-reading the body as BaseApiDao exposes data, message and errors no matter
                    // which concrete class the API returned.
                    baseData = ValdevelApp.getGson().fromJson(ValdevelApp.getGson().toJson(serviceDomain), BaseApiDao::class.java)
                    if (baseData != null) {
                        // Non-null data means success. The mapped value is cast to String before
                        // the Success is built, so a mapped value of any other type throws there
                        // and the catch below turns it into the default error.
                        if (baseData?.data != null) {
                            // check if response contain java error
                            var responseDataString: String? = ""
                            if (baseData!!.message != null) {
                                responseDataString = "${baseData!!.message}"
                            }

                            // return failure message if response contain java error
                            if (!TextUtils.isEmpty(baseData!!.message) && responseDataString!!.contains(".exception", true) || responseDataString!!.contains(".java", true)) {
                                return Failure(HttpError(
                                        Throwable(
                                            ErrorMessages.getDefaultErrorMessage()
                                        )
                                    ))
                            }

                            // get result data
                            resultData = serviceDomain.mapToDomainModel() as String

                            // return response success data
                            return Success(serviceDomain.mapToDomainModel())
                        } else {
                            // Without data, precedence runs as follows: a non-empty message wins,
                            // with exception text replaced and Super WhatsApp wording mapped to
                            // local strings as in SendSolmeDorReportData; then the errors list;
                            // then the default message.
                            if (!TextUtils.isEmpty(baseData!!.message)) {
                                var message = "${baseData!!.message}"
                                if (message.contains(".exception", true) || message.contains(".java", true)) {
                                    message = ErrorMessages.getDefaultErrorMessage()
                                }
                                if (message.contains("Super WhatsApp")) {
                                    message = if (message.contains("number not valid")) {
                                        ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_number_not_found)
                                    } else {
                                        ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_failed)
                                    }
                                }
                                return Failure(HttpError(
                                        Throwable(
                                            message
                                        )
                                    ))
                            } else if (baseData!!.errors != null) {
                                // message ends as the joined error texts. Errors with messages A
                                // and B give A, B, entries with a null message are skipped, and an
                                // empty list gives an empty message.
                                var message: String? = null
                                var arrayErrors = ArrayList<String>()
                                if (baseData!!.errors != null) {
                                    for (errorDao in baseData!!.errors!!) {
                                        message = errorDao.message
                                        if (message != null) {
                                            arrayErrors.add(message)
                                        }
                                    }
                                    message = arrayErrors.joinToString(", ")
                                }
                                return Failure(HttpError(
                                        Throwable(
                                            message
                                        )
                                    ))
                            } else {
                                return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                        }
                    } else {
                        // JSON data is broken or cannot be parsed (exception)
                        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                } catch (e: Exception) {
                    // JSON data is broken or cannot be parsed (exception)
                    return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            }

            // check if response is not successful
            if (!response.isSuccessful && response.errorBody() != null) {
                // response.message() is the HTTP status text. A 401 clears preferences in the same
                // order as the nested classes and then reports that the user is not logged in.
                val httpError = HttpError(Throwable(response.message()), response.code())
                if (httpError.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                }
                var message: String? = ErrorMessages.getDefaultErrorMessage()
                try {
                    // The same Gson round trip as in the nested classes: the HttpError's throwable
                    // detailMessage replaces the default only when it is non-empty and free of
                    // exception text.
                    val errorDao =
                        ValdevelApp.getGson().fromJson(ValdevelApp.getGson().toJson(httpError), BaseErrorResponseDao::class.java)

                    // get error message
                    if (errorDao.throwable != null && !TextUtils.isEmpty(errorDao.throwable!!.detailMessage)) {
                        message = errorDao.throwable!!.detailMessage
                        // check if response contain java error or empty error
                        if (TextUtils.isEmpty(message) || "$message".contains(".exception", true) || "$message".contains(".java", true)) {
                            message = ErrorMessages.getDefaultErrorMessage()
                        }
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                return Failure(HttpError(Throwable(message)))
            }
        } catch (error: Exception) {
            // An exception raised while handling the response is reported by its own message
            // unless StringUtils.contains finds .exception or .java in it.
            var message = error.message
            if (StringUtils.contains("", message, ".exception", true) || StringUtils.contains(
                    "",
                    message,
                    ".java",
                    true
                )
            ) {
                message = ErrorMessages.getDefaultErrorMessage()
            }
            return Failure(HttpError(Throwable(message)))
        }
        /**
         * Reached only for a successful response without a body or a failed one without an error
         * body.
         */
        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
    }

    /**
     * Uploads the file at filePath to the region's temporary upload endpoint under api/v2 and
     * returns the mapped body. getVerificationCode passes its id argument as the path. A
     * SELECTED_AREA that cannot be parsed is printed and left null, after which the !! in the URL
     * throws before any request is made.
     */
    private suspend fun sendFileSolmeDorReportPbjtLambda(filePath: String): AppResult<Any> {
        val file = File(filePath)
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val fileBody = file.asRequestBody(mediaType)
        val fileData = MultipartBody.Part.createFormData("file", file.name, fileBody)

        var userSelectedArea: LocalGovtDomainDao? = null
        val userSelectedAreaStr = PreferenceHelper.getString("SELECTED_AREA")
        if(!TextUtils.isEmpty(userSelectedAreaStr)) {
            try {
                userSelectedArea = ValdevelApp.getGson().fromJson(userSelectedAreaStr, LocalGovtDomainDao::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The same base URL fallback as sendFileSolmeDorReportLambda. Here api/v2 is inserted
        // between the base and the revenue path.
        var baseUrl: String = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = if ("prod" == "dev") {
                "https://testapi.portal.example/"
            } else if ("prod" == "demo") {
                "https://demo.api.portal.example/"
            } else {
                "https://api.portal.example/"
            }
        }
        // For region 3171, the path after the base is
        // api/v2/revenue/tax/kabupaten-kota/3171/upload-file-temporary.
        val url = "${baseUrl}api/v2/revenue/tax/kabupaten-kota/" +
                "${userSelectedArea!!.kabupatenKotaId}/upload-file-temporary"
        val response = apiService.uploadPbjtFile(url, ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN")), fileData)
        var baseData: BaseApiDao<*>? = null
        var resultData: String? = null
        // Response handling matches sendFileSolmeDorReportLambda: data means success, then message,
        // errors list or default error, with 401 clearing preferences.
        try {
            // check if response is successful
            if (response.isSuccessful && response.body() != null) {
                val serviceDomain = response.body()!!
                try {
                    baseData = ValdevelApp.getGson().fromJson(ValdevelApp.getGson().toJson(serviceDomain), BaseApiDao::class.java)
                    if (baseData != null) {
                        // Success requires data and a message without exception text. As in the
                        // other upload, a mapped value that is not a String throws at the cast and
                        // the catch turns it into the default error.
                        if (baseData?.data != null) {
                            // check if response contain java error
                            var responseDataString: String? = ""
                            if (baseData!!.message != null) {
                                responseDataString = "${baseData!!.message}"
                            }

                            // return failure message if response contain java error
                            if (!TextUtils.isEmpty(baseData!!.message) && responseDataString!!.contains(".exception", true) || responseDataString!!.contains(".java", true)) {
                                return Failure(HttpError(
                                    Throwable(
                                        ErrorMessages.getDefaultErrorMessage()
                                    )
                                ))
                            }

                            // get result data
                            resultData = serviceDomain.mapToDomainModel() as String

                            // return response success data
                            return Success(serviceDomain.mapToDomainModel())
                        } else {
                            if (!TextUtils.isEmpty(baseData!!.message)) {
                                var message = "${baseData!!.message}"
                                if (message.contains(".exception", true) || message.contains(".java", true)) {
                                    message = ErrorMessages.getDefaultErrorMessage()
                                }
                                if (message.contains("Super WhatsApp")) {
                                    message = if (message.contains("number not valid")) {
                                        ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_number_not_found)
                                    } else {
                                        ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_failed)
                                    }
                                }
                                return Failure(HttpError(
                                    Throwable(
                                        message
                                    )
                                ))
                            } else if (baseData!!.errors != null) {
                                var message: String? = null
                                var arrayErrors = ArrayList<String>()
                                if (baseData!!.errors != null) {
                                    for (errorDao in baseData!!.errors!!) {
                                        message = errorDao.message
                                        if (message != null) {
                                            arrayErrors.add(message)
                                        }
                                    }
                                    message = arrayErrors.joinToString(", ")
                                }
                                return Failure(HttpError(
                                    Throwable(
                                        message
                                    )
                                ))
                            } else {
                                return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                        }
                    } else {
                        // JSON data is broken or cannot be parsed (exception)
                        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                } catch (e: Exception) {
                    // JSON data is broken or cannot be parsed (exception)
                    return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            }

            // check if response is not successful
            if (!response.isSuccessful && response.errorBody() != null) {
                // Failures other than 401 keep the HTTP status text as the message unless it is
                // empty or carries exception text.
                val httpError = HttpError(Throwable(response.message()), response.code())
                if (httpError.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                }
                var message: String? = ErrorMessages.getDefaultErrorMessage()
                try {
                    val errorDao =
                        ValdevelApp.getGson().fromJson(ValdevelApp.getGson().toJson(httpError), BaseErrorResponseDao::class.java)

                    // get error message
                    if (errorDao.throwable != null && !TextUtils.isEmpty(errorDao.throwable!!.detailMessage)) {
                        message = errorDao.throwable!!.detailMessage
                        // check if response contain java error or empty error
                        if (TextUtils.isEmpty(message) || "$message".contains(".exception", true) || "$message".contains(".java", true)) {
                            message = ErrorMessages.getDefaultErrorMessage()
                        }
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                return Failure(HttpError(Throwable(message)))
            }
        } catch (error: Exception) {
            var message = error.message
            if (StringUtils.contains("", message, ".exception", true) || StringUtils.contains(
                    "",
                    message,
                    ".java",
                    true
                )
            ) {
                message = ErrorMessages.getDefaultErrorMessage()
            }
            return Failure(HttpError(Throwable(message)))
        }
        // Reached only for a successful response without a body, or a failed one without an error
        // body.
        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
    }

    /**
     * AppResult and Result name the same result.Result type through the import alias, so these
     * wrappers feed the AldeVikService results directly.
     */
    private fun draftReportSolmeDorByIdLambda(response: DraftReportSolmeDorDomainDao): AppResult<DraftReportSolmeDorDomainDao> = Success(response)


    private fun draftWelneVanByIdLambda(response: DraftWelneVanDomainDao): AppResult<DraftWelneVanDomainDao> = Success(response)

    /**
     * Typed AppResult<Nothing>, so the one data-not-found Failure can stand in for any draft
     * result. Both findDraftWelneVan and findDraftReportSolmeDor return it for an unknown id.
     */
    private fun draftWelneVanErrorLambda(): AppResult<Nothing> = Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))

    class PPATOfficerListType : RequestHolder<List<PPATOfficerDomainDao>>()

    // ============================================
    // AldeVikService: the PBB service request (permohonan pelayanan), its drafts and files
    // ============================================

    private fun headers() = ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN"))

    /**
     * Maps a response by the rules of this repository's calls: data is success (unless its message
     * names a server exception); else the message, the errors or the default message; a 401 ends
     * the session.
     */
    private fun <T> mapResponse(response: Response<out DomainMapper<T>>): Result<T> {
        // Only a successful response with a body is judged by its envelope. Anything else falls
        // through to the status checks at the end.
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // The body is re-serialised and read as BaseApiDao to reach data, message and errors.
            // A Gson exception here is not caught and propagates to the caller.
            val envelope = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(body), BaseApiDao::class.java)
            val message = envelope?.message
            return when {
                envelope == null -> Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                // The branches are tried in order. Success needs data and a message free of
                // .exception and .java; a null message becomes the text null in this check and so
                // does not block success. Example: data present with message x.java failed skips
                // success, skips the message branch because data is not null, and ends at the
                // errors list or the default message.
                envelope.data != null && !("" + message).contains(".exception", true) && !("" + message).contains(".java", true) ->
                    Success(body.mapToDomainModel())
                // This branch returns the server message exactly as sent, without the
                // exception-text or Super WhatsApp rewrites that the nested classes apply.
                !TextUtils.isEmpty(message) && envelope.data == null -> Failure(HttpError(Throwable(message)))
                // Null messages are dropped and the rest joined with a comma and space. An empty
                // errors list gives an empty message.
                envelope.errors != null -> Failure(HttpError(Throwable((envelope.errors as List<BaseErrorDao>).mapNotNull { it.message }.joinToString(", "))))
                else -> Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }
        }
        // A 401 clears preferences as elsewhere. Other failures, and successful responses without
        // a body, get the default message with the HTTP code attached, e.g. 500 for a server error
        // or 200 for an empty body.
        if (response.code() == 401) {
            PreferenceHelper.migrateLegacyPrefs()
            PreferenceHelper.clearDefaultPrefs()
            return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
        }
        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()), response.code()))
    }

    /** A region's PBB service types; taxObjectId is the PBB revenue code, id the region. */
    override suspend fun listJenisPelayanan(taxObjectId: Int, id: Int): Result<List<JenisPelayananDomainDao>> =
        mapResponse(apiService.listJenisPelayanan(ApiService.getApiUrl() + "revenue/tax/$taxObjectId/kabupaten-kota/permohonan-pelayanan/configurations/jenis-pelayanan",
            headers(), 100, "kabupatenKotaId|eq|$id"))

    /** The decision types of a region's service type kind. */
    override suspend fun listJenisKeputusan(taxObjectId: Int, id: Int, kind: String): Result<List<JenisKeputusanDomainDao>> =
        mapResponse(apiService.listJenisKeputusan(ApiService.getApiUrl() + "revenue/tax/$taxObjectId/kabupaten-kota/$id/permohonan-pelayanan/configurations/jenis-keputusan",
            headers(), 100, "kodeJenisPelayanan|eq|$kind"))

    /** The attachments (with their templates) that a region's service type kind asks for. */
    override suspend fun listTaxAttachmentsByRequest(id: Int, requestId: Int, kind: String): Result<List<TaxAttachmentDomainDao>> =
        @Suppress("UNCHECKED_CAST")
        mapResponse(apiService.getTaxAttachment(ApiService.getApiUrl() + "revenue/tax/$id/kabupaten-kota/$requestId/permohonan-pelayanan/configurations/kode-jenis-pelayanan/$kind",
            headers()) as Response<out DomainMapper<List<TaxAttachmentDomainDao>>>)

    /** Sends a new request under the revenue code id. */
    override suspend fun savePbbRequest(id: Int, draftId: Long, request: PbbRequestServiceDomainDao): Result<PbbRequestServiceDomainDao> =
        SendRequestServiceDataLambda(request, this, id)()

    /**
     * SendFileRequestDataLambda receives the path, this repository, both ids and the file name.
     * Its result is cast unchecked to Result<String>.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun uploadPbbRequestFile(revenueId: Int, permohonanId: Int, filePath: String, fileName: String): Result<String> =
        SendFileRequestDataLambda(filePath, this, revenueId, permohonanId, fileName)() as Result<String>

    /** A draft of the form kept on the device, with the request it holds. */
    override suspend fun findDraftWelneVan(id: Long): Result<DraftWelneVanDomainDao> {
        // An unknown id gives the data-not-found Failure rather than an exception.
        val entity = localDatabaseSource.fetchById(id) ?: return draftWelneVanErrorLambda()
        // Every stored column is copied into the draft record, including the raw JSON, so callers
        // see the draft's metadata beside the parsed request.
        val draft = DraftDomainDao(entity.id, entity.kabKotaId, entity.type, entity.serviceName, entity.serviceId, entity.identity, entity.data, entity.updatedAt)
        // Stored JSON that Gson cannot read gives a null request but still a Success, so callers
        // must handle a draft without a request.
        val request = runCatching { ValdevelApp.gson.fromJson(entity.data, PbbRequestServiceDomainDao::class.java) }.getOrNull()
        return draftWelneVanByIdLambda(DraftWelneVanDomainDao(draft, request))
    }

    /**
     * Keeps the request as a draft on the device (type typeId, which the drafts list opens): that
     * draft again when draftId is positive, else a new one whose id is its time of saving.
     */
    override suspend fun saveWelneVan(draftId: Long, userId: Int, typeId: Int, code: String, year: Int, note: String, request: PbbRequestServiceDomainDao): Result<Boolean> {
        // One timestamp serves both as updatedAt and, for a new draft, as the id. A draftId of 0
        // saved at 1700000000000 is stored under that number, while draftId 42 stays 42.
        val updatedAt = System.currentTimeMillis()
        // The sixth column holds the request's service kind code, which is null when the request
        // has no detail. The whole request is stored as JSON in the data column.
        localDatabaseSource.saveItem(DraftEntity(if (draftId > 0) draftId else updatedAt, userId, typeId, code, year, request.detail?.kodeJenisPelayanan,
            ValdevelApp.gson.toJson(request), updatedAt))
        // Success(true) follows any normal return of saveItem. An exception from saveItem is not
        // caught and propagates.
        return Success(true)
    }

    // ============================================
    // AldeVikService: non-PBB reports, report users and their administrators, PPAT work areas and
    // reminders, through the pieces of this package
    // ============================================

    /** The region the user chose (SELECTED_AREA); the calls below address it. */
    private fun selectedArea(): LocalGovtDomainDao =
        ValdevelApp.gson.fromJson(PreferenceHelper.getString("SELECTED_AREA"), LocalGovtDomainDao::class.java)

    /** The response cache of the report list (runCacheNGo), as the other repositories keep it. */
    val cache: BaseRepository = object : BaseRepository() {}

    /** A report period's key: the year and the two-digit month, e.g. 2024 and 3 give "202403". */
    fun formatPaddedCode(year: Int, month: Int): String = "$year" + (if (month < 10) "0$month" else "$month")

    /**
     * Unchecked cast for helper results typed as Any. Because of type erasure, a wrong T is not
     * detected here but only where a value is first used as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(result: Any): Result<T> = result as Result<T>

    /**
     * Builds a JSON request body from pairs. Number values stay JSON numbers, a null becomes JSON
     * null, and every other value is sent as its toString text. For example, status to 2 with flag
     * to true gives {"status":2,"flag":"true"}, with the boolean quoted.
     */
    private fun json(vararg fields: Pair<String, Any?>) = JsonObject().apply {
        fields.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v?.toString()) }
    }.toString().toRequestBody("application/json".toMediaType())

    /** Uploads a report attachment's file ahead of a PBJT report; gives the server's file name. */
    override suspend fun getVerificationCode(id: String): Result<String> = typed(sendFileSolmeDorReportPbjtLambda(id))

    /**
     * Each call below that uses selectedArea() re-reads and re-parses SELECTED_AREA, so a change
     * of region takes effect on the next call without recreating the repository.
     */
    override suspend fun findCheckVerifSolmeDor(id: String): Result<CheckVerifSolmeDorDomainDao> =
        typed(CheckVerifSolmeDorReportData(selectedArea(), this, id)())

    override suspend fun removeAdmin(id: Int): Result<Boolean> = typed(removeAdminSolmeDorReportData(selectedArea(), id))

    /** A non-PBB tax object's detail (its rate) by its identity (nopd) in the region id. */
    override suspend fun findTaxObject(id: Int, iden: String): Result<TaxObjectDomainDao> {
        // The helper answers with a list. A Failure passes through the typed cast unchanged.
        val result: Result<List<TaxObjectDomainDao>> = typed(CallSolmeDorDetailDataLambda(this, id, iden)())
        if (result !is Result.Success) return typed(result)
        // The first element is the answer. An empty list gives SolmeDorDetailErrorLambda's result
        // instead of an empty Success.
        return result.data.firstOrNull()?.let { Success(it) } ?: typed(SolmeDorDetailErrorLambda()())
    }

    /** Uploads the file at key as the attachment iden of the non-PBB report id. */
    override suspend fun getReportDocumentUrl(id: Int, iden: String, key: String): Result<String> =
        typed(sendFileSolmeDorReportLambda(id, key, iden))

    /**
     * Uses the same helper and the same kind of arguments as findUserPelaporanSolmeDorById, so
     * both give the same result for the same number.
     */
    override suspend fun findUserPelaporanSolmeDor(taxObjectId: Int): Result<UserPelaporanSolmeDorDomainDao> =
        typed(callDetailUserVerifOPWP(selectedArea(), taxObjectId))

    /** A PPAT work area id with its files, and its PPAT user (iden). */
    override suspend fun findDetailRequestPpat(id: Int, iden: String): Result<DetailRequestPPATDomainDao> {
        // One detail object is created here and handed first to DetailWilayahKerjaPpatCoroutine
        // and then to DetailWilayahKerjaSuccessCoroutine.
        val detail = DetailRequestPPATDomainDao()
        val results = DetailWilayahKerjaPpatCoroutine(selectedArea().kabupatenKotaId, id, this, detail, iden)
        // The results are checked in order and the first Failure is returned as is. The detail is
        // wrapped only when no result failed.
        results.firstOrNull { it is Result.Failure<*> }?.let { return typed(it) }
        return typed(DetailWilayahKerjaSuccessCoroutine(detail))
    }

    /**
     * The constructor's arguments come in a different order from this method's: status, this,
     * region, keyword, page and size.
     */
    override suspend fun updateRequestStatus(page: Int, size: Int, status: Int?, keyword: String): Result<List<UserPelaporanSolmeDorDomainDao>> =
        typed(UserVerifOpwpFetchBody(status, this, selectedArea(), keyword, page, size).fetch())

    /**
     * Throws UnsupportedOperationException through notJoined. No request is made.
     */
    override suspend fun findPbbRequest(id: Int, iden: Int): Result<PbbRequestServiceDomainDao> = notJoined()

    /** The attachments a request to report for a tax object asks for, in the region taxObjectId. */
    override suspend fun listTaxAttachments(taxObjectId: Int): Result<List<TaxAttachmentDomainDao>> =
        typed(mapResponse(apiService.listTaxAttachments(x0_2.h(taxObjectId) + "/configurations", headers(), "kabupatenKotaId|eq|$taxObjectId", 1, 100)))

    /**
     * Throws through notJoined, like findPbbRequest.
     */
    override suspend fun deleteTaxAttachment(id: Int, key: String): Unit = notJoined()

    /** A page of the region's PPAT work areas (size each), by status and keyword; refresh is not sent. */
    override suspend fun listRequestWilayahKerja(page: Int, size: Int, active: Boolean, regionId: Int?, query: String): Result<List<RequestWilayahKerjaPPATDomainDao>> {
        // Worked example: page 1, size 10, regionId 2 and query a b in region 3171 give
        // …/3171/wilayah-kerja-ppat?page[number]=1&page[size]=10&filter[]=status|eq|2&keyword=a+b.
        // The page brackets are not encoded.
        val url = StringBuilder(ApiAccess.mainApiBase()).append("revenue/tax/kabupaten-kota/").append(selectedArea().kabupatenKotaId)
            .append("/wilayah-kerja-ppat?page[number]=").append(page).append("&page[size]=").append(size)
        // When regionId is given it is sent as the status filter value. A null regionId sends no
        // filter at all.
        if (regionId != null) url.append("&filter[]=status|eq|").append(regionId)
        // The keyword is form-encoded in UTF-8, so a space becomes + and an empty query adds no
        // parameter.
        if (query.isNotEmpty()) url.append("&keyword=").append(java.net.URLEncoder.encode(query, "UTF-8"))
        // The same URL text goes to WilayahKerjaListData twice: once inside a fresh Ref.ObjectRef
        // and once as a plain string.
        return typed(WilayahKerjaListData(this, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = "$url" }, "$url")())
    }

    /** Verifies the PPAT work area id: its status, the officer code it is mapped to and a note. */
    override suspend fun findRequestWilayahKerja(id: Int, requestId: Int, code: String?, notes: String): Result<RequestWilayahKerjaPPATDomainDao> =
        mapResponse(apiService.updateWilayahKerja(ApiAccess.mainApiBase() + "revenue/tax/kabupaten-kota/" + selectedArea().kabupatenKotaId + "/wilayah-kerja-ppat/" + id,
            headers(), json("status" to requestId, "kodePpatMap" to code, "verificationNote" to notes)))

    /** Keeps the report as a draft on the device (type typeId): a new one when draftId is 0. */
    override suspend fun submitSolmeDorReport(draftId: Long, userId: Int, typeId: Int, code: String, year: Int, note: String?, taxObject: TaxObjectDomainDao?, amount: BigDecimal, tax: BigDecimal, attachments: ArrayList<TaxAttachmentDomainDao>): Result<Boolean> {
        // The draft's first slot is left null. The tax object, both amounts and the attachments
        // are stored together as the draft JSON.
        val draft = DraftReportSolmeDorDomainDao(null, taxObject, amount, tax, attachments)
        // As the app's other drafts: a new draft's id is its time of saving.
        val updatedAt = System.currentTimeMillis()
        // note fills the same column that saveWelneVan uses for the service kind code. A draftId
        // above 0 overwrites that draft.
        localDatabaseSource.saveItem(DraftEntity(if (draftId > 0) draftId else updatedAt, userId, typeId, code, year, note, ValdevelApp.gson.toJson(draft), updatedAt))
        return Success(true)
    }

    /** Files a PBJT report (month of year) with the attachments uploaded ahead of it. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun submitSolmeDorDraft(draftId: Long, userId: Int, typeId: Int, code: String, year: Int, month: Int, amount: BigDecimal, tax: BigDecimal, stimulusId: Int?, attachments: ArrayList<*>): Result<SolmeDorReportDomainDao> =
        SolmeDorReportDataLambda(stimulusId, code, year, month, amount, tax, typeId, this, userId, attachments as List<TaxAttachmentDomainDao>)()

    /**
     * Reads one report by the number taxObjectId through mapResponse, passing operator and
     * lampirans as two further call arguments.
     */
    override suspend fun findSolmeDorReport(taxObjectId: Int): Result<SolmeDorReportDomainDao> = typed(
        mapResponse(apiService.getSolmeDorReport(ApiAccess.mainApiBase() + "revenue/tax/kabupaten-kota/pelaporan-non-pbb/" + taxObjectId, headers(), "operator", "lampirans")))

    /**
     * The reports of the last twelve months of a tax object, newest first; a month without a
     * report is listed as not reported.
     */
    override suspend fun getSolmeDorReports(kabupatenKotaId: Int, nopd: String): Result<List<SolmeDorReportDomainDao>> {
        // SolmeDorPeriodPrefill fills months for 12 periods of the tax object nopd before anything
        // is fetched.
        val months = HashMap<String, SolmeDorReportDomainDao>()
        SolmeDorPeriodPrefill(12, this, nopd, kabupatenKotaId, months).prefill()
        // ReverseStringComparator orders keys in reverse string order. For six-digit keys shaped
        // like formatPaddedCode's, 202403 comes before 202402, and 202312 comes after both.
        val reports = java.util.TreeMap<String, SolmeDorReportDomainDao>(ReverseStringComparator<String>()).apply { putAll(months) }
        // The fetcher writes into reports, not months, and receives the list type captured by
        // SolmeDorReportListType along with the tax object's URL.
        SolmeDorReportFetcher(this, nopd, SolmeDorReportListType().type,
            ApiAccess.mainApiBase() + "revenue/tax/kabupaten-kota/" + kabupatenKotaId + "/pelaporan-non-pbb/objek-pajak/" + nopd, kabupatenKotaId, reports).fetch()
        // With no periods at all, the result comes from GetSolmeDorReportsResult instead of an
        // empty list.
        if (reports.isEmpty()) return typed(GetSolmeDorReportsResult()())
        val output = ArrayList<SolmeDorReportDomainDao>()
        // The collector is given the ordered map and the output list, and output is then wrapped
        // by SolmeDorReportResult.
        SolmeDorReportCollector(reports, output).collect()
        return SolmeDorReportResult(output).result()
    }

    /** Deletes the reminder taxObjectId. */
    override suspend fun hasSolmeDorReport(taxObjectId: Int): Result<Boolean> =
        mapResponse(apiService.deleteRequest(ApiAccess.mainApiBase() + "configurations/notification/delete/" + taxObjectId, headers()))

    /**
     * SendVerifSolmeDorReportData receives the region, this repository and the string argument.
     * Its result is returned without a cast.
     */
    override suspend fun deleteDraft(taxObjectId: String): Result<SolmeDorReportDomainDao> =
        SendVerifSolmeDorReportData(selectedArea(), this, taxObjectId)()

    /**
     * Sends {"status":requestId} to the work area's status path through UpdateStatusUserVerifData.
     */
    override suspend fun checkPbbRequest(id: Int, requestId: Int): Result<Boolean> = typed(UpdateStatusUserVerifData(this,
        ApiAccess.mainApiBase() + "revenue/tax/kabupaten-kota/" + selectedArea().kabupatenKotaId + "/wilayah-kerja-ppat/" + id + "/status", json("status" to requestId))())

    /** Adds a reminder on day id of each month at notes (time with zone) with the message code. */
    override suspend fun submitPbbReport(id: Int, code: String, notes: String): Result<ReminderDomainDao> =
        typed(CreateReminderDataLambda(selectedArea(), code, id, notes, this)())

    /** Files a report (month of year) for the tax object code; its attachments follow it. */
    override suspend fun saveSolmeDorReport(draftId: Long, userId: Int, typeId: Int, code: String, year: Int, month: Int, amount: BigDecimal, tax: BigDecimal, stimulusId: Int?): Result<SolmeDorReportDomainDao> =
        typed(SendSolmeDorReportData(apiService, userId, stimulusId, code, year, month, amount, tax, typeId)())

    /**
     * A missing entity gives the same data-not-found Failure as findDraftWelneVan.
     */
    override suspend fun findDraftReportSolmeDor(index: Long): Result<DraftReportSolmeDorDomainDao> {
        val entity = localDatabaseSource.fetchById(index) ?: return draftWelneVanErrorLambda()
        // Unreadable JSON becomes an empty draft, so a found entity always yields a Success.
        val draft = runCatching { ValdevelApp.gson.fromJson(entity.data, DraftReportSolmeDorDomainDao::class.java) }.getOrNull()
            ?: DraftReportSolmeDorDomainDao()
        // The stored columns are attached after parsing, replacing whatever draftDomainDao the
        // JSON held.
        draft.draftDomainDao = DraftDomainDao(entity.id, entity.kabKotaId, entity.type, entity.serviceName, entity.serviceId, entity.identity, entity.data, entity.updatedAt)
        return draftReportSolmeDorByIdLambda(draft)
    }

    /** Adds the user with e-mail key as an administrator of the tax object query. */
    override suspend fun findUserPelaporanSolmeDorByKey(query: String, key: String): Result<UserPelaporanSolmeDorDomainDao> =
        typed(AddAdminSolmeDorReportLambda(query, key, selectedArea(), this)())

    /**
     * Same helper and region as findUserPelaporanSolmeDor.
     */
    override suspend fun findUserPelaporanSolmeDorById(id: Int): Result<UserPelaporanSolmeDorDomainDao> =
        typed(callDetailUserVerifOPWP(selectedArea(), id))

    /**
     * Passes 1 and the selected region's id along with the URL, and maps the reply through
     * mapResponse.
     */
    override suspend fun listReminders(): Result<List<ReminderDomainDao>> =
        mapResponse(apiService.listReminders(ApiAccess.mainApiBase() + "configurations/notification", headers(), 1, selectedArea().kabupatenKotaId))

    /** Sets the report user id's status (taxObjectId), telling its user (description) with a note. */
    override suspend fun cancelRequest(taxObjectId: Int, id: Int, description: String, notes: String?): Result<UserPelaporanSolmeDorDomainDao> =
        typed(UpdateStatusUserVerifOpwpData(this, selectedArea(), id, json("status" to taxObjectId, "email" to description, "note" to notes)).execute())

    /** Changes the reminder taxObjectId to day id of each month at notes with the message description. */
    override suspend fun rejectRequest(taxObjectId: Int, id: Int, description: String, notes: String): Result<ReminderDomainDao> =
        UpdateReminderData(taxObjectId, selectedArea(), description, id, notes, this)()

    /**
     * Lists the PPAT officials of the selected region through mapResponse.
     */
    override suspend fun listPpatOfficers(): Result<List<PPATOfficerDomainDao>> = typed(
        mapResponse(apiService.getPpatOfficer(ApiAccess.mainApiBase() + "revenue/tax/kabupaten-kota/" + selectedArea().kabupatenKotaId + "/pejabat-ppat", headers())))

    /** The attachments a non-PBB report asks for in the region documentId. */
    override suspend fun listTaxAttachmentsForObject(documentId: Int): Result<List<TaxAttachmentDomainDao>> =
        typed(mapResponse(apiService.getTaxAttachment(ApiAccess.mainApiBase() + "revenue/tax/kabupaten-kota/" + documentId + "/pelaporan-non-pbb/configurations", headers())))

    /** The tax the server computes for a month's turnover (amount) and service revenue (tax). */
    override suspend fun calculateSolmeDorStimulus(id: Int, code: String, year: Int, month: Int, amount: BigDecimal, tax: BigDecimal): Result<SolmeDorTaxStimulusCalculationDomainDao> =
        typed(SolmeDorStimulusCalculationCoroutine(code, year, month, amount, tax, this, id))

    /**
     * Throws through notJoined without calling the server.
     */
    override suspend fun removeTaxAttachment(taxObjectId: Int, id: Int, attachmentId: Int?, description: String): Unit = notJoined()

    /** Uploads the file at year (a path) as the attachment code of the report user request id. */
    override suspend fun generateReportNumber(id: Int, code: String, year: String): Result<String> =
        SendFileVerifSolmeDorReportData(apiService, id, year, code)()

    // Calls no screen of this app makes: PBB requests read back, attachments removed.
    private fun notJoined(): Nothing = throw UnsupportedOperationException("No screen of this app makes this call")
}
