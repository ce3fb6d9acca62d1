/*
 * Requests a QRIS invoice for a tax bill and reduces the reply to a Result. fetchQrisInvoice
 * builds a JSON body from the inquiry fields, the stored user's email and a signature. Inside
 * fetchFromNetwork it composes the endpoint from a stored base URL, the bank id and the bill
 * number, and posts it with the stored token. Successful replies are checked through a generic
 * BaseApiDao view before mapping to the domain model. Every other outcome becomes a Failure
 * carrying server text or an ErrorMessages text, with text exposing exception or java names
 * replaced by the default.
 */
package data.bankriaukepri

import android.text.TextUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.connectivity.ConnectivityChecker
import app.data.network.InvoiceQrisApi
import app.domain.inquiry.QrisInvoiceSource
import kotlinx.coroutines.ApiAccess
import app.prefs.PreferenceHelper
import app.result.Failure
import result.Result
import app.result.Success
import app.session.UserSession
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_bankriaukepri.data.BankRiaukepriInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class BankRiaukepriRepositoryImpl(
    private val api: InvoiceQrisApi,
) : BaseRepository(), QrisInvoiceSource {


    override suspend fun fetchQrisInvoice(
        pBankId: Int,
        pInquiryDomainDao: InquiryDomainDao,
    ): Result<BankRiaukepriInvoiceQrisDomainDao> {

        val bodyJsonObj = JSONObject()
        // org.json's put removes the key when given a null object value, so a null inquiry field
        // is left out of the body rather than sent as null.
        bodyJsonObj.put("nomorTagihan", pInquiryDomainDao.nomorTagihan)
        bodyJsonObj.put("denda", pInquiryDomainDao.denda)
        bodyJsonObj.put("totalTagihan", pInquiryDomainDao.totalTagihan)
        bodyJsonObj.put("angsuranKe", pInquiryDomainDao.angsuranKe)
        bodyJsonObj.put("pembayaranKe", pInquiryDomainDao.pembayaranKe)
        bodyJsonObj.put("tanggalJatuhTempo", pInquiryDomainDao.tanggalJatuhTempo)
        bodyJsonObj.put("totalServiceCharge", pInquiryDomainDao.totalServiceCharge)
        bodyJsonObj.put("totalTagihanNetto", pInquiryDomainDao.totalTagihanNetto)

        var userResponseDao: UserDomainDao? = null
        try {
            val json = UserSession.loadUserData()
            // TextUtils.isEmpty treats both null and "" as missing, so Gson only runs on stored
            // text.
            if (!TextUtils.isEmpty(json))
                userResponseDao = ValdevelApp.gson.fromJson(json, UserDomainDao::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Needs stored, parseable user data. Without it a Failure is returned before
        // fetchFromNetwork.
        if (userResponseDao == null) {
            return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
        bodyJsonObj.put("payerEmail", userResponseDao.email)
        bodyJsonObj.put("description", "Invoice " + pInquiryDomainDao.nomorTagihan)
        bodyJsonObj.put("successRedirectUrl", "")
        bodyJsonObj.put("failureRedirectUrl", "")
        bodyJsonObj.put("signature", computeSignature(pInquiryDomainDao.nomorTagihan, pInquiryDomainDao.totalTagihan))

        val requestBody = bodyJsonObj.toString().toRequestBody("application/json".toMediaType())

        return fetchFromNetwork<BankRiaukepriInvoiceQrisDomainDao> {
            val url = StringBuilder().apply {
                // A non-empty stored base overrides the built-in fallback, and it must end in '/'
                // because the path is appended without one. Example: a base ending in '/', bank id
                // 3 and bill 123 give base +
                // taxpayer/payment/invoice/client-id/3/bill-number/123/channel/brksyariah.
                var temp = PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")

                if (TextUtils.isEmpty(temp)) {
                    temp = if ("prod" == "dev") {
                        "https://testapi.taxportal.example/"
                    } else if ("prod" == "demo") {
                        "https://demo.api.taxportal.example/"
                    } else {
                        "https://api.taxportal.example/"
                    }
                }
                append(temp)
                append("taxpayer/payment/invoice/client-id/").append(pBankId)
                append("/bill-number/").append(pInquiryDomainDao.nomorTagihan)
                append("/channel/brksyariah")
            }.toString()

            val token = PreferenceHelper.getString2("USER_TOKEN")

            val headers = ApiAccess.jsonHeaders(token)

            val response = api.requestInvoiceQris(url, headers, requestBody)

            if (response.isSuccessful) {
                response.body()?.let { rsp ->
                    try {
                        val gson = ValdevelApp.gson
                        // Round-tripping rsp through JSON gives a generic BaseApiDao view, so data
                        // and message are checked without rsp's own type; a parse error falls to
                        // the catch and yields the default message.
                        val bodyResp = gson.fromJson(gson.toJson(rsp), BaseApiDao::class.java)
                        if (bodyResp != null) {
                            if (bodyResp.data != null) {
                                rsp.mapToDomainModel()
                                return@fetchFromNetwork Success(rsp.mapToDomainModel() as BankRiaukepriInvoiceQrisDomainDao)
                            } else {
                                // Prefixing "" turns a null message into the text "null", so
                                // contains runs without a null check and simply fails.
                                return@fetchFromNetwork if (("" + bodyResp.message).contains("SmartGov Tax Property Web-API return an invalid response")) {
                                    Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
                                } else {
                                    var message = bodyResp.message
                                    if (TextUtils.isEmpty(message)) {
                                        message = ErrorMessages.getDefaultErrorMessage()
                                    } else if (message!!.contains("java")) {
                                        message = ErrorMessages.getDefaultErrorMessage()
                                    }
                                    Failure(HttpError(Throwable(message)))
                                }
                            }
                        } else return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    } catch (e: Exception) {
                        return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                }
            }
            // Reached for non-success codes and for a success whose body is null; the latter skips
            // this block and ends at the final default Failure.
            try {
                if (!response.isSuccessful) {
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        // raw().message is the HTTP status text; a response built by
                        // ErrorInterceptor.errorResponse carries its error text there, with code
                        // 666.
                        val httpError = HttpError(Throwable(response.raw().message), response.raw().code)
                        if (httpError.errorCode == 401) {
                            // On 401, migrateLegacyPrefs and then clearDefaultPrefs run in that
                            // order before the not-logged-in Failure is returned.
                            PreferenceHelper.migrateLegacyPrefs()
                            PreferenceHelper.clearDefaultPrefs()
                            return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                        } else {
                            var message = ErrorMessages.getDefaultErrorMessage()

                            // The HttpError is serialised to JSON and searched as text, so the
                            // marker is found wherever Gson places the status message.
                            if (("" + ValdevelApp.gson.toJson(httpError)).contains("SmartGov Tax Property Web-API return an invalid response")) {
                                return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
                            }
                            try {
                                // Reading the serialised HttpError back as BaseErrorResponseDao
                                // exposes throwable.detailMessage; non-empty text replaces the
                                // default unless it contains .exception or .java in any letter
                                // case.
                                val objectAccount = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(httpError), BaseErrorResponseDao::class.java)
                                if (objectAccount.throwable != null && !TextUtils.isEmpty(objectAccount.throwable!!.detailMessage)) {
                                    message = "" + objectAccount.throwable!!.detailMessage
                                    if (TextUtils.isEmpty(message)) message = ErrorMessages.getDefaultErrorMessage()
                                    else if (("" + message).contains(".exception", true)) message = ErrorMessages.getDefaultErrorMessage()
                                    else if (("" + message).contains(".java", true)) message = ErrorMessages.getDefaultErrorMessage()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return@fetchFromNetwork Failure(HttpError(Throwable(message)))
                        }
                    }
                }
            } catch (e: Exception) {
                // Example: a message 'com.x.SomeException: y' contains .exception ignoring case
                // and is replaced by the default; a null message gives "null" for the checks and
                // stays null in the Throwable.
                var `val` = e.message
                if (("" + `val`).contains(".exception", true) || ("" + `val`).contains(".java", true)) `val` = ErrorMessages.getDefaultErrorMessage()
                return@fetchFromNetwork Failure(HttpError(Throwable(`val`)))
            }
            // This is the fallback for a non-success response without an error body and for a
            // successful response without a body.
            return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    }

}
