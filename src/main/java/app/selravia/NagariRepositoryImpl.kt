/*
 * Builds an invoice QR payment request from a tax inquiry, posts it and returns Success or
 * Failure. The JSON body carries bill figures from the inquiry, the payer email from the stored
 * user session and a signature. The URL joins a stored or built-in base, the chosen bill type, the
 * client id and the bill number. The response is read as a generic envelope, and every error path
 * becomes a Failure whose message is replaced by a default text when it is empty or looks like
 * Java class or stack text.
 */
package app.selravia

import android.text.TextUtils
import app.area.AreaUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.connectivity.ConnectivityChecker
import app.invoice2.InvoiceQrisService
import app.prefs.PreferenceHelper
import app.result.Failure
import result.Result
import app.result.Success
import app.session.UserSession
import kotlinx.coroutines.ApiAccess
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_selravia.data.InvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import network.InvoiceQrisApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class NagariRepositoryImpl(
    private val remote: InvoiceQrisApi,
) : BaseRepository(), InvoiceQrisService {


    override suspend fun fetchInvoiceQris(
        clientId: Int,
        payload: InquiryDomainDao
    ): Result<InvoiceQrisDomainDao> {
        // org.json put with a null value removes the key, so null inquiry fields are left out of
        // the body rather than sent as JSON null.
        val jsonObject = JSONObject()
        jsonObject.put("nomorTagihan", payload.nomorTagihan)
        jsonObject.put("denda", payload.denda)
        jsonObject.put("totalTagihan", payload.totalTagihan)
        jsonObject.put("angsuranKe", payload.angsuranKe)
        jsonObject.put("pembayaranKe", payload.pembayaranKe)
        jsonObject.put("tanggalJatuhTempo", payload.tanggalJatuhTempo)
        jsonObject.put("totalServiceCharge", payload.totalServiceCharge)
        jsonObject.put("totalTagihanNetto", payload.totalTagihanNetto)
        var userDao: UserDomainDao? = null
        // Any error while loading or parsing the session is printed and swallowed; this, like
        // empty session text, leaves userDao null and ends the call with the default failure
        // before any request.
        try {
            val userData = UserSession.loadUserData()
            if (!TextUtils.isEmpty(userData)) {
                userDao = ValdevelApp.gson.fromJson(userData, UserDomainDao::class.java)
            }
        } catch (err: Exception) {
            err.printStackTrace()
        }
        if (userDao == null) {
            return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
        }
        jsonObject.put("payerEmail", userDao.email)
        // For bill number "B7" the description is "Invoice B7".
        jsonObject.put("description", "Invoice " + payload.nomorTagihan)
        jsonObject.put("successRedirectUrl", "")
        jsonObject.put("failureRedirectUrl", "")
        // The signature covers only the bill number and the total.
        jsonObject.put("signature", computeSignature(payload.nomorTagihan, payload.totalTagihan))

        // Bill type follows the object type first, then the area, then the tax code
        var billType = payload.kodePajak.toString() + ""
        // Type 10 or 11 takes priority; otherwise a special billing area gives "12", else the tax
        // code as text, e.g. typeOp 5, normal area, kodePajak 7 gives "7".
        billType = if (payload.typeOp == 10) {
            "10"
        } else if (payload.typeOp == 11) {
            "11"
        } else if (AreaUtils.isSpecialBillingArea()) {
            "12"
        } else {
            payload.kodePajak.toString() + ""
        }

        // Read-only copy of the final bill type for the network lambda.
        val fixBillType = billType
        // The request body is built once here; inside the lambda a local named body shadows it and
        // holds the response body instead.
        val body = jsonObject.toString().toRequestBody(
            "application/json".toMediaTypeOrNull()
        )

        // The Success or Failure returned by the lambda goes to fetchFromNetwork, whose result is
        // returned.
        return fetchFromNetwork {
            val baseUrl: String?
            var urlTarget = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
            // A missing or empty URL_TARGET_FENDADOR_API selects a built-in base; otherwise the
            // stored value is used as it is.
            if (TextUtils.isEmpty(urlTarget)) {
                baseUrl = if ("prod" == "dev") {
                    "https://testapi.municipal.example/"
                } else if ("prod" == "demo") {
                    "https://demo.api.municipal.example/"
                } else "https://api.municipal.example/"
            } else {
                // The path is appended directly, so a stored base must end with a slash or it runs
                // into "taxpayer/..." with no separator.
                baseUrl = urlTarget
            }
            // E.g. bill type "10", clientId 3 and bill number "B7" give
            // .../bill-type/10/client-id/3/bill-number/B7/channel/ followed by the fixed channel
            // name.
            val url = "${baseUrl}taxpayer/payment/invoice/bill-type/${fixBillType}/client-id/${clientId}/bill-number/${payload.nomorTagihan}/channel/selravia"
            val headers = ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN"))
            val response = remote.postInvoiceQris(url, headers, body)
            try {
                val body = response.body()
                // Only a successful status with a non-null body takes this branch; a successful
                // response with a null body skips both branches and ends in the fallback failure.
                if (response.isSuccessful && body != null) {
                    try {
                        // The body is re-serialized and parsed as BaseApiDao to read the common
                        // data and message fields whatever its concrete type; any parse error
                        // becomes the default failure.
                        val baseApiDao = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(body),
                            BaseApiDao::class.java
                        )
                        return@fetchFromNetwork if (baseApiDao != null) {
                            if (baseApiDao.data != null) {
                                // If the mapping does not yield an InvoiceQrisDomainDao the cast
                                // throws and the catch below returns the default failure;
                                // otherwise the mapping runs again for the returned value.
                                body.mapToDomainModel() as InvoiceQrisDomainDao
                                Success(body.mapToDomainModel())
                            } else {
                                // Prefixing "" turns a null message into the text "null", so the
                                // check cannot throw; the upstream invalid-response text is
                                // reported as data not found.
                                if (("" + baseApiDao.message).contains("SmartGov Tax Property Web-API return an invalid response")) {
                                    return@fetchFromNetwork Failure(
                                        HttpError(
                                            Throwable(
                                                ErrorMessages.dataNotFoundMessage
                                            )
                                        )
                                    )
                                }
                                // An empty message, or one containing "java" such as
                                // "java.lang.IllegalStateException", is replaced by the default
                                // text.
                                var message = baseApiDao.message
                                if (TextUtils.isEmpty(message)) {
                                    message = ErrorMessages.defaultErrorMessage
                                } else if (message!!.contains("java")) {
                                    message = ErrorMessages.defaultErrorMessage
                                }
                                Failure(HttpError(Throwable(message)))
                            }
                        } else {
                            Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                        }
                    } catch (ex: Exception) {
                        return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                    }
                }
                //Kondisi ketika response tidak sesuai (error)
                val errorBody = response.errorBody()
                // Handles a failed status that has an error body; a failed status with no error
                // body falls through to the fallback failure.
                if (!response.isSuccessful && errorBody != null) {
                    val customErrorHttp = HttpError(Throwable(response.message()), response.code())
                    //unauthenticated
                    return@fetchFromNetwork if (customErrorHttp.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        Failure(HttpError(Throwable(ErrorMessages.notLoggedInMessage)))
                    }
                    //other errors
                    else {
                        // Starts as the default text and is replaced only by a usable detail
                        // message below.
                        var message: String? = ErrorMessages.defaultErrorMessage
                        // The HttpError, built from the status message and code, is serialized and
                        // searched for the upstream invalid-response text, which maps to data not
                        // found.
                        if (("" + ValdevelApp.gson.toJson(customErrorHttp)).contains(
                                "SmartGov Tax Property Web-API return an invalid response"
                            )
                        ) {
                            return@fetchFromNetwork Failure(
                                HttpError(
                                    Throwable(
                                        ErrorMessages.dataNotFoundMessage
                                    )
                                )
                            )
                        }
                        // Reading the serialized HttpError back as BaseErrorResponseDao exposes
                        // throwable.detailMessage; a parse failure is printed and keeps the
                        // default message.
                        try {
                            val baseErrorResponseDao = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(customErrorHttp),
                                BaseErrorResponseDao::class.java
                            )
                            if (baseErrorResponseDao.throwable != null && !TextUtils.isEmpty(
                                    baseErrorResponseDao.throwable!!.detailMessage
                                )
                            ) {
                                message = baseErrorResponseDao.throwable!!.detailMessage
                                // The check ignores case, so a detail such as
                                // "java.lang.Exception: boom" or "at Foo.java:42" falls back to
                                // the default text.
                                if (TextUtils.isEmpty(message) || "$message".contains(
                                        ".exception",
                                        true
                                    ) || "$message".contains(".java", true)
                                ) {
                                    message = ErrorMessages.defaultErrorMessage
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        Failure(HttpError(Throwable(message)))
                    }
                }
            } catch (ex: Exception) {
                // Any exception raised while handling the response lands here and gets the same
                // filter; a null message stays null, because "$message" reads "null" only for the
                // check.
                var message = ex.message
                if ("$message".contains(".exception", true) || "$message".contains(".java", true)) {
                    message = ErrorMessages.defaultErrorMessage
                }
                return@fetchFromNetwork Failure(HttpError(Throwable(message)))
            }
            // Fallback for responses that matched neither branch.
            Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
        }
    }
}
