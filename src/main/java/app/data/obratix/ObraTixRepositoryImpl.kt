/*
 * Requests a QRIS invoice for a tax bill. It builds a JSON body from the inquiry fields, the
 * stored user's email and a signature, works out a numeric bill-type code from the tax code, and
 * then posts the body inside fetchFromNetwork. Whether the fendador module is enabled decides the
 * endpoint path. Every outcome comes back as one Result: the mapped domain model when the response
 * envelope carries data, or otherwise a Failure whose message comes from server text or from fixed
 * ErrorMessages. A 401 response also clears the stored preferences.
 */
package app.data.obratix

import android.text.TextUtils
import app.area.AreaUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.obratix.ObraTixInvoiceService
import kotlinx.coroutines.ApiAccess
import result.Failure
import result.Result
import result.Success
import app.remote.ApiEndpoints
import app.session.UserSession
import app.prefs.PreferenceHelper
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_obratix.data.ObraTixInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ObraTixRepositoryImpl(
        private val api: TaxApi
) : BaseRepository(), ObraTixInvoiceService {

    /**
     * targetClientId is used only in the URL path and never in the JSON body.
     */
    override suspend fun findObraTixInvoiceQris(targetClientId: Int, inquiryDao: InquiryDomainDao): Result<ObraTixInvoiceQrisDomainDao> {
        val params = JSONObject()
        params.put("nomorTagihan", inquiryDao.nomorTagihan)
        params.put("billNumber", inquiryDao.billNumber)
        params.put("nomorObjekPajak", inquiryDao.noOp)
        params.put("denda", inquiryDao.denda)
        params.put("totalTagihan", inquiryDao.totalTagihan)
        params.put("angsuranKe", inquiryDao.angsuranKe)
        params.put("pembayaranKe", inquiryDao.pembayaranKe)
        params.put("tanggalJatuhTempo", inquiryDao.tanggalJatuhTempo)
        params.put("totalServiceCharge", inquiryDao.totalServiceCharge)
        params.put("totalTagihanNetto", inquiryDao.totalTagihanNetto)
        // Empty or unparseable stored user data leaves dao null, and a Failure is then returned
        // before any request is sent.
        var dao: UserDomainDao?
        try {
            val dataString = UserSession.loadUserData()
            dao = if (!TextUtils.isEmpty(dataString)) {
                ValdevelApp.gson.fromJson(dataString, UserDomainDao::class.java)
            } else {
                null
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            dao = null
        }
        if (dao == null) {
            return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
        val payerEmail = dao.email
        params.put("payerEmail", payerEmail)
        params.put("description", "Invoice " + inquiryDao.nomorTagihan)
        params.put("successRedirectUrl", "")
        params.put("failureRedirectUrl", "")
        // The signature covers only the bill number and the total amount.
        val signature = computeSignature(inquiryDao.nomorTagihan, inquiryDao.totalTagihan)
        params.put("signature", signature)
        // -1 is kept whenever parsing below fails, so the URL then ends in bill-type/-1.
        var billTypeCode = -1
        // Worked cases: "07" has prefix "0", so substring(1) gives "7" and the code is 7. "12"
        // parses to 12. An empty code becomes "-1", whose prefix is "-", so it parses to -1. A
        // lone "0" leaves an empty string, toInt throws, and the code stays -1.
        val kodePajakStr: String = if (TextUtils.isEmpty(inquiryDao.kodePajak)) {
            "-1"
        } else "" + inquiryDao.kodePajak
        try {
            val onlyTypePrefix = kodePajakStr.substring(0, 1)
            billTypeCode = if (onlyTypePrefix == "0") {
                kodePajakStr.substring(1).toInt()
            } else kodePajakStr.toInt()
        } catch (ex2: Exception) {
            // billTypeCode stays -1 when the tax code is not numeric
        }
        // The body is serialized once, before the network block, so its fields are fixed at call
        // time.
        val queryBody = params.toString().toRequestBody("application/json".toMediaType())

        return fetchFromNetwork {
            val fendadorModuleEnabled = AreaUtils.hasModuleEnabled(ApiEndpoints.fendadorModule)
            // base URL by build flavour unless one is stored in the preferences
            var baseUrl = "https://demo.api.govportal.example/"
            // A non-empty stored target URL replaces the built-in base URL. Paths are added to it
            // by plain concatenation, so the stored value needs a trailing slash.
            val targetUrl = PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
            if (TextUtils.isEmpty(targetUrl)) {
                if ("prod" == "dev") {
                    baseUrl = "https://testapi.govportal.example/"
                } else if ("prod" != "demo") {
                    baseUrl = "https://api.govportal.example/"
                }
            } else {
                baseUrl = targetUrl
            }
            // Example with the module enabled, targetClientId 5 and billTypeCode 7: baseUrl +
            // "api/v2/payment/invoice/qris/kabupaten-kota/5/bill-type/7". Without the module, the
            // path also carries the bill number and a channel segment.
            val baseUrlInvoiceQris = (if (fendadorModuleEnabled) {
                        baseUrl + "api/v2/payment/invoice/qris/kabupaten-kota/" + targetClientId +
                                "/bill-type/" + billTypeCode
                    } else {
                        baseUrl + "taxpayer/payment/invoice/bill-type/" + billTypeCode +
                                "/client-id/" + targetClientId +
                                "/bill-number/" + inquiryDao.nomorTagihan +
                                "/channel/bpdbali"
                    })
            // The request is authorized with the user token stored in the preferences.
            val headers = ApiAccess.jsonHeaders(PreferenceHelper.getString2("USER_TOKEN"))
            try {
                val result = api.postPayload(
                        urlPath = baseUrlInvoiceQris,
                    headers = headers,
                    body = queryBody
                )
                if (result.isSuccessful) {
                    val data = result.body()
                    if (data != null) {
                        try {
                            // The body is serialized and parsed again as BaseApiDao so that its
                            // generic data and message fields can be checked. A null data field
                            // means the message carries an error.
                            val baseApiDao = ValdevelApp.gson.fromJson(
                                    ValdevelApp.gson.toJson(data), BaseApiDao::class.java)
                            if (baseApiDao != null) {
                                if (baseApiDao.data != null) {
                                    val domainModel = data.mapToDomainModel()
                                    return@fetchFromNetwork Success(data.mapToDomainModel())
                                } else {
                                    val errMessage = "" + baseApiDao.message
                                    // This specific upstream message becomes the not-found
                                    // message. Other messages are shown as they are, unless they
                                    // are empty or contain "java", in which case the default
                                    // message is used.
                                    if (errMessage.contains("SmartGov Tax Property Web-API return an invalid response")) {
                                        val throwable = Throwable(ErrorMessages.getDataNotFoundMessage())
                                        return@fetchFromNetwork Failure(HttpError(throwable))
                                    } else {
                                        var message = baseApiDao.message
                                        if (TextUtils.isEmpty(message)) {
                                            message = ErrorMessages.getDefaultErrorMessage()
                                        } else {
                                            if (message!!.contains("java")) {
                                                message = ErrorMessages.getDefaultErrorMessage()
                                            }
                                        }
                                        val throwable = Throwable(message)
                                        return@fetchFromNetwork Failure(HttpError(throwable))
                                    }
                                }
                            } else {
                                val throwable = Throwable(ErrorMessages.getDefaultErrorMessage())
                                return@fetchFromNetwork Failure(HttpError(throwable))
                            }
                        } catch (ex: Exception) {
                            // Any failure while parsing the envelope or mapping the model ends in
                            // the default message.
                            val throwable = Throwable(ErrorMessages.getDefaultErrorMessage())
                            return@fetchFromNetwork Failure(HttpError(throwable))
                        }
                    }
                }
                // A successful response with a null body skips both this branch and the one above,
                // and reaches the final default Failure.
                if (!result.isSuccessful && result.errorBody() != null) {
                    val rawResponse = result.raw()
                    // The HTTP reason phrase and status code from the raw response seed the error.
                    val errorThrowable = Throwable(rawResponse.message)
                    val httpError = HttpError(errorThrowable, rawResponse.code)
                    // A 401 migrates and then clears the default preferences before the
                    // not-logged-in message is returned.
                    if (httpError.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        val notLoggedInMsg = ErrorMessages.getNotLoggedInMessage()
                        return@fetchFromNetwork Failure(HttpError(Throwable(notLoggedInMsg)))
                    }
                    var errorMessage = ErrorMessages.getDefaultErrorMessage()
                    val jsonErrorBody = ValdevelApp.gson.toJson(httpError)
                    val errMessage = "" + jsonErrorBody
                    // The HttpError is serialized to JSON and searched for the same upstream text
                    // that the success path checks.
                    if (errMessage.contains("SmartGov Tax Property Web-API return an invalid response")) {
                        val throwable = Throwable(ErrorMessages.getDataNotFoundMessage())
                        return@fetchFromNetwork Failure(HttpError(throwable))
                    } else {
                        try {
                            // The round trip through Gson into BaseErrorResponseDao reads back the
                            // throwable's detailMessage. A detail that mentions .exception or
                            // .java, in any case, falls back to the default message.
                            val errorBaseResponse = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(httpError), BaseErrorResponseDao::class.java)
                            if (errorBaseResponse.throwable != null) {
                                if (!TextUtils.isEmpty(errorBaseResponse.throwable!!.detailMessage)) {
                                    errorMessage = "" + errorBaseResponse.throwable!!.detailMessage
                                    if (TextUtils.isEmpty(errorMessage)
                                            || ("" + errorMessage).contains(".exception", ignoreCase = true) || ("" + errorMessage).contains(".java", ignoreCase = true)) {
                                        errorMessage = ErrorMessages.getDefaultErrorMessage()
                                    }
                                }
                            }
                        } catch (ex: java.lang.Exception) {
                            // If parsing fails, errorMessage keeps the default value set above.
                            ex.printStackTrace()
                        }
                        return@fetchFromNetwork Failure(HttpError(Throwable(errorMessage)))
                    }
                }
            } catch (ex: java.lang.Exception) {
                // Exceptions raised by the request itself end up here. Their message is used
                // unless it looks internal, and a null message gives a Throwable with no message.
                var errorMessage = ex.message
                if (("" + errorMessage).contains(".exception", ignoreCase = true) || ("" + errorMessage).contains(".java", ignoreCase = true)) {
                    // internal exception details are replaced by the default message
                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                }
                return@fetchFromNetwork Failure(HttpError(Throwable(errorMessage)))
            }
            // Reached when a successful response has a null body, or when a failed response has no
            // error body.
            return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    }

}
