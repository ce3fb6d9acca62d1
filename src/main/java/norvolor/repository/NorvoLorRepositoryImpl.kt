/*
 * Requests a QRIS payment invoice for a tax bill. fetchInvoiceQris copies the inquiry's bill
 * fields, the session user's email and a signature into a JSON body. It then picks a bill-type
 * code and sends the body through dataSource to a URL built from the stored or default host. The
 * call runs inside BaseRepository's fetchFromNetwork, and the lambda answers with Success holding
 * the mapped response or Failure wrapping an HttpError. Server and exception texts that look like
 * Java internals are swapped for ErrorMessages.general(), and a 401 response clears the stored
 * token and user data.
 */
package norvolor.repository

import android.text.TextUtils
import app.area.AreaUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_norvolor.data.NorvoLorInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import repository.InquiryRepository
import kotlinx.coroutines.ApiAccess
import qris.invoice.service.QrisInvoiceService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import app.prefs.PreferenceHelper
import result.Failure
import result.Result
import result.Success
import app.session.UserSession

/**
 * Implements InquiryRepository with dataSource as its only injected dependency; session,
 * preferences and the shared Gson come from static helpers.
 */
class NorvoLorRepositoryImpl(
    private val dataSource: QrisInvoiceService
) : BaseRepository(), InquiryRepository {

    /**
     * Body, bill-type code and signature are prepared before the network lambda runs; typeDocGroup
     * only feeds the client-id URL segment.
     */
    override suspend fun fetchInvoiceQris(
        typeDocGroup: Int,
        inquiryDomainDao: InquiryDomainDao
    ): Result<NorvoLorInvoiceQrisDomainDao> {
        // Any null inquiry field is left out of the JSON, because JSONObject.put removes a key
        // when given a null value.
        val requestPayload = JSONObject()
        requestPayload.put(
            "nomorTagihan",
            inquiryDomainDao.nomorTagihan
        )
        requestPayload.put(
            "denda",
            inquiryDomainDao.denda
        )
        requestPayload.put(
            "totalTagihan",
            inquiryDomainDao.totalTagihan
        )
        requestPayload.put(
            "angsuranKe",
            inquiryDomainDao.angsuranKe
        )
        requestPayload.put(
            "pembayaranKe",
            inquiryDomainDao.pembayaranKe
        )
        requestPayload.put(
            "tanggalJatuhTempo",
            inquiryDomainDao.tanggalJatuhTempo
        )
        requestPayload.put(
            "totalServiceCharge",
            inquiryDomainDao.totalServiceCharge
        )
        requestPayload.put(
            "totalTagihanNetto",
            inquiryDomainDao.totalTagihanNetto
        )
        // User data is optional: an empty stored string or a parse failure leaves userData null
        // rather than aborting the request.
        var userData: UserDomainDao? = null
        try {
            val jsonData: String? =
                UserSession.loadUserData()
            if (!TextUtils.isEmpty(jsonData)) {
                userData = ValdevelApp.gson.fromJson(
                    jsonData,
                    UserDomainDao::class.java
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With no session user or email, payerEmail is omitted from the body for the same
        // null-removal reason.
        requestPayload.put("payerEmail", userData?.email)
        // For bill number 123 the description reads "Invoice 123".
        requestPayload.put("description", "Invoice " + inquiryDomainDao.nomorTagihan)
        requestPayload.put("successRedirectUrl", "")
        requestPayload.put("failureRedirectUrl", "")
        // computeSignature receives only the bill number and the gross totalTagihan, not the netto
        // total or service charge.
        requestPayload.put(
            "signature",
            computeSignature(
                inquiryDomainDao.nomorTagihan,
                inquiryDomainDao.totalTagihan
            )
        )

        // Checked in order: typeOp 10 gives "10", typeOp 11 gives "11", otherwise region D gives
        // "12", and only then the inquiry's own kodePajak as text; e.g. typeOp 3 outside region D
        // with kodePajak 7 yields "7".
        val kodePajak: String =
            if (inquiryDomainDao.typeOp == 10) "10" else if (inquiryDomainDao.typeOp == 11) "11" else if (AreaUtils.isRegionD()) "12" else "" + inquiryDomainDao.kodePajak
        // Serialized once here, so the request lambda only reuses the finished payload.
        val body = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            requestPayload.toString()
        )
        // Each branch inside the lambda ends in a labeled return, so the lambda always yields a
        // Result.
        return fetchFromNetwork(
            request = {
                // Stored API host first, the build's default host otherwise
                var baseUrl: String? = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
                if (TextUtils.isEmpty(baseUrl)) {
                    baseUrl = if ("prod" == "dev") {
                        "https://testapi.taxportal.example/"
                    } else if ("prod" == "demo") {
                        "https://demo.api.taxportal.example/"
                    } else {
                        "https://api.taxportal.example/"
                    }
                }
                val url = baseUrl + "taxpayer/payment/invoice/bill-type/" + kodePajak + "/client-id/" + typeDocGroup + "/bill-number/" + inquiryDomainDao.nomorTagihan + "/channel/bankaltimtara"
                val response = dataSource.createQrisInvoice(
                    url,
                    ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN")),
                    body
                )
                try {
                    // A successful response with a null body skips this block and the error check
                    // below, ending at the general failure at the bottom.
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            try {
                                val gson = ValdevelApp.gson
                                // Round-tripping through JSON reads the generic data and message
                                // fields whatever concrete type the body has.
                                val dao = gson.fromJson(gson.toJson(responseBody), BaseApiDao::class.java)
                                if (dao != null) {
                                    // Non-null data is the only success path; the returned value
                                    // comes from the body's own mapToDomainModel.
                                    if (dao.data != null) {
                                        responseBody.mapToDomainModel() as NorvoLorInvoiceQrisDomainDao
                                        return@fetchFromNetwork Success(responseBody.mapToDomainModel())
                                    }
                                    // A known backend invalid-response phrase maps to the
                                    // dedicated invalidResponse message instead of the raw server
                                    // text.
                                    if (("" + dao.message).contains(
                                            "SmartGov Tax Property Web-API return an invalid response",
                                            false
                                        )
                                    ) {
                                        return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.invalidResponse())))
                                    }
                                    // Server messages are shown as they are unless empty or
                                    // containing lowercase "java"; e.g. a message quoting a Java
                                    // class becomes the general text.
                                    var message = dao.message
                                    if (TextUtils.isEmpty(message)) {
                                        message = ErrorMessages.general()
                                    } else if (message!!.contains("java", false)) {
                                        message = ErrorMessages.general()
                                    }
                                    return@fetchFromNetwork Failure(HttpError(Throwable(message)))
                                }
                                // Reached when the body deserializes to null.
                                return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.general())))
                            } catch (e: Exception) {
                                // Any parsing or mapping error in this block becomes the general
                                // message.
                                return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.general())))
                            }
                        }
                    }
                    // Only failed responses with an error body get here; the HttpError is built
                    // from the raw status text and code, not from the body's content.
                    if (!response.isSuccessful && response.errorBody() != null) {
                        val raw = response.raw()
                        val error = HttpError(Throwable(raw.message), raw.code)
                        // Unauthorized: drop the stored session
                        if (error.errorCode == 401) {
                            // Token and stored user data are both cleared before returning, so
                            // later requests go out without the old session.
                            PreferenceHelper.clearToken()
                            PreferenceHelper.clearUserData()
                            return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.unauthorized())))
                        }
                        var message: String? = ErrorMessages.general()
                        val gson = ValdevelApp.gson
                        // The check runs on the serialized HttpError, so it matches only when the
                        // status text carries that invalid-response phrase.
                        if (("" + gson.toJson(error)).contains(
                                "SmartGov Tax Property Web-API return an invalid response",
                                false
                            )
                        ) {
                            return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.invalidResponse())))
                        }
                        try {
                            // Reading the serialized error back as BaseErrorResponseDao exposes
                            // the wrapped Throwable's text as throwable.detailMessage; if it is
                            // absent, message stays general.
                            val dao = gson.fromJson(gson.toJson(error), BaseErrorResponseDao::class.java)
                            if (dao.throwable != null && !TextUtils.isEmpty(dao.throwable!!.detailMessage)) {
                                message = dao.throwable!!.detailMessage
                                // Unlike the case-sensitive check on the success path, this filter
                                // ignores case and looks for ".exception" or ".java".
                                if (TextUtils.isEmpty(message) || ("" + message).contains(".exception", true)
                                    || ("" + message).contains(".java", true)
                                ) {
                                    message = ErrorMessages.general()
                                }
                            }
                        } catch (e: Exception) {
                            // A parse failure is only logged, leaving the general message in
                            // place.
                            e.printStackTrace()
                        }
                        return@fetchFromNetwork Failure(HttpError(Throwable(message)))
                    }
                    // Covers a failed response without an error body and a successful one whose
                    // body is null.
                    return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.general())))
                } catch (e: Exception) {
                    // Exceptions thrown inside this try keep their own message unless it contains
                    // ".exception" or ".java" in any case.
                    val message = e.message
                    val errorMessage =
                        if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) ErrorMessages.general() else message
                    return@fetchFromNetwork Failure(HttpError(Throwable(errorMessage)))
                }
            }
        )
    }
}
