/*
 * Builds a signed invoice request from an inquiry and posts it to the tax service, turning the
 * reply into a Success with the mapped invoice or a Failure with a message fit for the user. The
 * request body is built first from the inquiry, the session user's email and a derived bill number
 * and tax code. The network lambda then captures that same bill number and tax code for the URL.
 * Stored preferences supply the base URL and token, and a 401 reply clears them.
 */
package bank.lampung.repository

import android.text.TextUtils
import app.config2.BaseRepository
import app.config2.DomainMapper
import app.config2.ErrorMessages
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
import com.valdevel.domain_banklampung.data.BankLampungInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import data.inquiry.InquiryQrisSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Serves InquiryQrisSource through the given apiService, using fetchFromNetwork and
 * computeSignature from BaseRepository.
 */
class BankLampungRepositoryImpl(
    private val apiService: app.network.api.ApiService
) : BaseRepository(), InquiryQrisSource {



    /**
     * Every outcome, including parse and network errors, is returned as a Result rather than
     * thrown.
     */
    override suspend fun fetchInquiry(
        clientId: Int,
        dao: InquiryDomainDao
    ): Result<BankLampungInvoiceQrisDomainDao> {

        // Memeriksa preferensi user data terlebih dahulu di luar error handler
        var userDomainDao : com.valdevel.domain_user.data.UserDomainDao? = null
        // A missing or unreadable session leaves userDomainDao null, so put with a null email
        // drops the payerEmail key from the JSON.
        try{
            val userDataJson = UserSession.loadUserData()
            if (!TextUtils.isEmpty(userDataJson)) {
                userDomainDao = ValdevelApp.gson.fromJson(userDataJson, UserDomainDao::class.java)
            }
        }catch (ex: Exception) {
            ex.printStackTrace()
        }

        var nomorTagihan: String?= dao.nomorTagihan
        // The tax code starts as the text of dao.kodePajak and is replaced only when typeOp is 10
        // or 11.
        var kodePajak: String?= "${dao.kodePajak}"
        val requestParams = JSONObject().apply {
            put("denda", dao.denda)
            put("totalTagihan", dao.totalTagihan)
            put("angsuranKe", dao.angsuranKe)
            put("pembayaranKe", dao.pembayaranKe)
            put("tanggalJatuhTempo", dao.tanggalJatuhTempo)
            put("totalServiceCharge", dao.totalServiceCharge)
            put("totalTagihanNetto", dao.totalTagihanNetto)
            put("payerEmail", userDomainDao?.email)
            put("description", "Invoice ${dao.nomorTagihan}")
            put("successRedirectUrl", "")
            put("failureRedirectUrl", "")

            // With typeOp 10 the bill number is never rebuilt and stays dao.nomorTagihan.
            if(dao.typeOp == 10){
                kodePajak = "10"
            }else{
                // Unlike 10, typeOp 11 still goes through the region-code check below, so a
                // rebuilt bill number ends in "11".
                if(dao.typeOp == 11){
                    kodePajak = "11"
                }
                try {
                    // The region code falls back to the first four characters of noOp; a noOp
                    // shorter than four throws, the catch swallows it, and the bill number is left
                    // unchanged.
                    var kodeDaerah: String?= dao.clientCode
                    if(TextUtils.isEmpty(kodeDaerah)){
                        if(!TextUtils.isEmpty(dao.noOp)){
                            kodeDaerah = ("${dao.noOp}").substring(0,4)
                        }
                    }
                    if(!TextUtils.isEmpty(kodeDaerah)){
                        // A null bill number becomes the text "null" here, which a real region
                        // code won't match, so it gets rebuilt.
                        val substringNomorTagihan: String = ("${nomorTagihan}").substring(0, 4)
                        // This is a containment test on the first four characters, not a prefix
                        // match. For example, region "1801" keeps "18010042", while "0042" with
                        // billNumber "000123" and code "11" becomes "180100012311".
                        if((substringNomorTagihan.contains("${kodeDaerah}"))){
                            nomorTagihan = dao.nomorTagihan
                        }else{
                            // Generate nomor tagihan dari kode daerah, nomor bill, dan kode pajak
                            nomorTagihan =
                                "$kodeDaerah${dao.billNumber}${kodePajak}"
                        }
                    }
                }catch (excUpdTagihan: Exception){
                    excUpdTagihan.printStackTrace()
                }
            }
            // The same final bill number goes into the body, the signature and the URL, so these
            // three must stay in step.
            put("nomorTagihan", nomorTagihan)

            // Generate signature
            val totalTagihan = dao.totalTagihan
            // The signature must come after the bill number is settled, or it would sign a
            // different number than the one sent.
            val signatureValue = computeSignature(nomorTagihan, totalTagihan)
            put("signature", signatureValue)
        }.toString().toRequestBody("application/json".toMediaType())

        // Each branch of this lambda returns its own Result to fetchFromNetwork, and the last line
        // covers the fall-through cases.
        return fetchFromNetwork<BankLampungInvoiceQrisDomainDao>(
            request = {
                var urlBase =
                    PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
                if (TextUtils.isEmpty(urlBase)) {
                    // Used only when no URL is stored; the literal "prod" always picks the else
                    // branch.
                    urlBase = when ("prod") {
                        "dev" -> "https://testapi.taxservice.example/"
                        "demo" -> "https://demo.api.taxservice.example/"
                        else -> "https://api.taxservice.example/"
                    }
                }
                val url = "${urlBase}taxpayer/payment/invoice/bill-type/${kodePajak}/client-id/${clientId}/bill-number/${nomorTagihan}/channel/banklampung"
                val headers: Map<String, String> = ApiAccess.jsonHeaders(PreferenceHelper.getString2(
                    "USER_TOKEN"))
                try{
                    // The tax code, client id and bill number travel in the URL path as well as in
                    // the JSON body.
                    val response = apiService.postJson(url, headers, requestParams)
                    if(response.isSuccessful && response.body() != null){
                        // This cast sits outside the inner try, so a body that is not a
                        // DomainMapper is handled by the outer catch.
                        val bind = (response.body() as DomainMapper<*>)
                        try{
                            // Round-tripping through Gson reads the generic envelope's data and
                            // message without knowing the body's concrete type.
                            val basedDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(bind), BaseApiDao::class.java)
                            if(basedDao != null){
                                if(basedDao.data != null){
                                    // Success needs a non-null data field, whatever the message
                                    // says.
                                    val dao :BankLampungInvoiceQrisDomainDao = bind.mapToDomainModel() as BankLampungInvoiceQrisDomainDao
                                    return@fetchFromNetwork Success(dao)
                                }else{
                                    // This specific upstream text is turned into the
                                    // data-not-found message, before any other message handling.
                                    if(("${basedDao.message}").contains("SmartGov Tax Property Web-API return an invalid response")){
                                        return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
                                    }
                                    // An empty message, or one containing "java" (case-sensitive
                                    // here), is replaced by the default so internal details are
                                    // not shown.
                                    var errorMessage : String?= basedDao.message
                                    if(TextUtils.isEmpty(errorMessage)){
                                        errorMessage = ErrorMessages.getDefaultErrorMessage()
                                    }else{
                                        if (errorMessage?.contains("java") == true) {
                                            errorMessage = ErrorMessages.getDefaultErrorMessage()
                                        }
                                    }
                                    return@fetchFromNetwork  Failure(HttpError(Throwable(errorMessage)))
                                }
                            }else{
                                // A null envelope or a failed parse both give the default message.
                                return@fetchFromNetwork  Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                        }catch (exParseResponse: Exception){
                            return@fetchFromNetwork  Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    }else{
                        // A success with a null body, or a failure without an error body, skips
                        // this block and reaches the default Failure at the end.
                        if(!response.isSuccessful && response.errorBody() != null){
                            val error = HttpError(
                                    Throwable(
                                            message = response.message()
                                    ),
                                    response.code()
                            )
                            // On 401 the legacy preferences are migrated and then the defaults
                            // cleared, dropping the stored token and URL, before reporting not
                            // logged in.
                            if(error.errorCode == 401){
                                PreferenceHelper.migrateLegacyPrefs()
                                PreferenceHelper.clearDefaultPrefs()
                                return@fetchFromNetwork Failure(HttpError(Throwable(message = ErrorMessages.getNotLoggedInMessage())))
                            }
                            var exceptionMessage :String?= ErrorMessages.getDefaultErrorMessage()
                            // The whole error is serialized and searched as text, so the upstream
                            // marker is found wherever it appears.
                            if(("" + ValdevelApp.gson.toJson(error)).contains("SmartGov Tax Property Web-API return an invalid response")){
                                return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
                            }else{
                                try {
                                    // Gson reads the wrapped throwable's detailMessage, which came
                                    // from response.message(), back out of the error.
                                    val exObj:BaseErrorResponseDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(error), BaseErrorResponseDao::class.java)
                                    if(exObj != null){
                                        // An absent or empty detail leaves exceptionMessage at the
                                        // default.
                                        if(exObj.throwable == null || TextUtils.isEmpty(exObj.throwable?.detailMessage)){
                                        }else{
                                            exceptionMessage = exObj.throwable?.detailMessage
                                            // Unlike the check above, this one ignores case and
                                            // looks for ".exception" or ".java".
                                            if(TextUtils.isEmpty(exceptionMessage)
                                                || ("$exceptionMessage").contains(".exception", true)
                                                || ("$exceptionMessage").contains(".java", true)
                                            ){
                                                exceptionMessage = ErrorMessages.getDefaultErrorMessage()
                                            }
                                        }
                                    }
                                }catch (exBind: Exception){
                                    // A failed parse keeps the default message.
                                    exBind.printStackTrace()
                                }
                            }

                            return@fetchFromNetwork Failure(HttpError(Throwable(message = exceptionMessage)))
                        }
                    }
                }catch (ex :Exception){
                    // A null exception message is checked as the text "null", matches neither
                    // marker, and the Failure is returned with a null message.
                    var msg : String?= ex.message;
                    if(("$msg").contains(".exception", true) || ("$msg").contains(".java", true)){
                        msg = ErrorMessages.getDefaultErrorMessage()
                    }
                    return@fetchFromNetwork Failure(HttpError(Throwable(message = msg)))
                }
                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }
        )
    }
}
