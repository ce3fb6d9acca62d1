/*
 * Both fetches build the same URL and JSON body, differing only in the channel segment. Each sends
 * them with JSON headers that carry the stored user token, and runs inside BaseRepository's
 * fetchFromNetwork. The Retrofit response then goes through answer, which turns a data-bearing
 * body, an error body or a 401 into the Result the caller receives.
 */
package bankbjb

import app.config2.BaseRepository
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.constants.ApiEndpoints
import app.prefs.PreferenceHelper
import app.session.UserSession
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceDomainDao
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import kotlinx.coroutines.ApiAccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import result.Result
import retrofit2.Response

/**
 * Creates a bill's invoices on the bank's channels of the main API, as the other banks' QRIS
 * repositories do: the bill's amounts, the payer's e-mail and the signature of its number and total
 * are posted to taxpayer/payment/invoice/bill-type/{type}/client-id/{region}/bill-number/{number}/
 * channel/{bankbjb-va or bankbjb}. The server answers with the invoice it holds for the bill.
 */
class BankBjbRepositoryImpl(private val api: BankBjbApi) : BaseRepository(), BankBjbRepository {

    override suspend fun getVirtualAccountInvoice(clientId: Int, inquiry: InquiryDomainDao): Result<BankBJBInvoiceDomainDao> =
        fetchFromNetwork {
            answer(api.createVirtualAccountInvoice(url(clientId, inquiry, "bankbjb-va"), ApiAccess.jsonHeaders(PreferenceHelper.getString2("USER_TOKEN")), body(inquiry)))
        }

    override suspend fun getQrisInvoice(clientId: Int, inquiry: InquiryDomainDao): Result<BankBJBInvoiceQrisDomainDao> =
        fetchFromNetwork {
            answer(api.createQrisInvoice(url(clientId, inquiry, "bankbjb"), ApiAccess.jsonHeaders(PreferenceHelper.getString2("USER_TOKEN")), body(inquiry)))
        }

    /** The bill type is the bill's tax code as a number ("010" gives 10). */
    private fun url(clientId: Int, inquiry: InquiryDomainDao, channel: String): String {
        // A missing or non-numeric code, such as "A1", puts -1 in the path instead of failing
        // here.
        val billType = inquiry.kodePajak?.toIntOrNull() ?: -1
        return ApiEndpoints.BASE_URL + "taxpayer/payment/invoice/bill-type/" + billType + "/client-id/" + clientId +
            "/bill-number/" + inquiry.nomorTagihan + "/channel/" + channel
    }

    private fun body(inquiry: InquiryDomainDao): RequestBody {
        // A missing or unparsable stored user only leaves payerEmail empty; it does not stop the
        // request.
        val user = try {
            UserSession.loadUserData()?.let { ValdevelApp.gson.fromJson(it, UserDomainDao::class.java) }
        } catch (e: Exception) {
            null
        }
        // The field names are the server's own. JSONObject.put with a null value removes the key,
        // so an absent amount or e-mail is left out of the body entirely.
        val json = JSONObject()
        json.put("nomorTagihan", inquiry.nomorTagihan)
        json.put("billNumber", inquiry.billNumber)
        json.put("nomorObjekPajak", inquiry.noOp)
        json.put("denda", inquiry.denda)
        json.put("totalTagihan", inquiry.totalTagihan)
        json.put("totalTagihanNetto", inquiry.totalTagihanNetto)
        json.put("totalServiceCharge", inquiry.totalServiceCharge)
        json.put("tanggalJatuhTempo", inquiry.tanggalJatuhTempo)
        json.put("payerEmail", user?.email)
        json.put("description", "Invoice ${inquiry.nomorTagihan}")
        // The signature takes the bill number as text and the bill's total, using zero when the
        // bill has no total.
        json.put("signature", computeSignature("" + inquiry.nomorTagihan, inquiry.totalTagihan ?: java.math.BigDecimal.ZERO))
        return json.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * The invoice when the server answers with data; its message otherwise (the default one for
     * none or a stack trace); the not-logged-in message, with the session wiped, for a 401.
     */
    private fun <T> answer(rs: Response<out BaseApiDao<*>>): Result<T> {
        // Read once, the body is null for a non-2xx answer, whose text sits in errorBody instead.
        val body = rs.body()
        if (rs.isSuccessful && body != null) {
            if (body.data != null) {
                // The unchecked cast requires each response type to be a DomainMapper whose model
                // is the T the caller expects; a mismatch throws ClassCastException here.
                @Suppress("UNCHECKED_CAST")
                return Result.Success((body as DomainMapper<*>).mapToDomainModel() as T)
            }
            val message = body.message
            // For example, an empty message or "java.lang.NullPointerException" becomes the
            // default text, while a plain server message such as "Bill not found" is passed on as
            // is.
            return Result.Failure(HttpError(Throwable(if (message.isNullOrEmpty() || message.contains("java")) ErrorMessages.getDefaultErrorMessage() else message)))
        }
        // This check comes after the success branch, so a 401 never reaches the error-body parse
        // below.
        if (rs.code() == 401) {
            PreferenceHelper.migrateLegacyPrefs()
            PreferenceHelper.clearDefaultPrefs()
            return Result.Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
        }
        // The error body may be absent or may not be JSON; either way the message is null and the
        // default text is used.
        val message = try {
            ValdevelApp.gson.fromJson(rs.errorBody()?.string(), BaseApiDao::class.java)?.message
        } catch (e: Exception) {
            null
        }
        return Result.Failure(HttpError(Throwable(if (message.isNullOrEmpty() || message.contains("java")) ErrorMessages.getDefaultErrorMessage() else message)))
    }
}
