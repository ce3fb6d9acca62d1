/*
 * Turns a tax inquiry and the stored session user into a signed QRIS invoice request and posts it
 * to a host picked from a stored override or the build flavor. The response is then mapped into a
 * Success or Failure result. fetchInvoiceQris builds the JSON body, urlFor supplies the address,
 * and handleResult runs inside the base class's fetchFromNetwork wrapper. The token and URL
 * override are read from stored preferences on every call, and a 401 reply clears the stored
 * session and user data.
 */
package ixnetec.repository

import android.text.TextUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages as ErrorMessage
import com.valdevel.data_ixnetec.networking.response.IxneTecInvoiceQrisResponse as BaseResponseDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import config.BuildConfig
import com.valdevel.domain_ixnetec.data.IxneTecInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import invoice.qris.repository.InvoiceQrisRepository
import kotlinx.coroutines.ApiAccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.prefs.PreferenceHelper
import result.Failure as ErrorState
import result.Result as ResultState
import result.Success as SuccessState
import retrofit2.Response
import app.session.UserSession

class IxneTecRepositoryImpl(private val api: api.BankSulselbarApi) : BaseRepository(),
    InvoiceQrisRepository {

    override suspend fun fetchInvoiceQris(clientId: Int, params: InquiryDomainDao): ResultState<IxneTecInvoiceQrisDomainDao> {
        // A null inquiry field leaves its key out of the body, because JSONObject.put removes the
        // key when the value is null.
        var jo = JSONObject()
        jo.put("nomorTagihan", params.nomorTagihan)
        jo.put("denda", params.denda)
        jo.put("totalTagihan", params.totalTagihan)
        jo.put("angsuranKe", params.angsuranKe)
        jo.put("pembayaranKe", params.pembayaranKe)
        jo.put("tanggalJatuhTempo", params.tanggalJatuhTempo)
        jo.put("totalServiceCharge", params.totalServiceCharge)
        jo.put("totalTagihanNetto", params.totalTagihanNetto)

        // A missing or empty session string leaves userData null. Malformed JSON is caught and
        // printed, which also leaves it null.
        var userData: UserDomainDao? = null
        try {
            var data: String = UserSession.loadUserData().orEmpty()
            if (!TextUtils.isEmpty(data)) {
                userData = ValdevelApp.gson.fromJson<UserDomainDao>(data, UserDomainDao::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Without a user, the call fails with the default message before any network request is
        // made.
        val user = userData ?: return ErrorState(HttpError(Throwable(ErrorMessage.defaultMessage())))
        jo.put("payerEmail", user.email)
        // For example, bill "A1" gives "Invoice A1", while a null bill number gives "Invoice
        // null".
        jo.put("description", "Invoice ${params.nomorTagihan}")
        jo.put("successRedirectUrl", "")
        jo.put("failureRedirectUrl", "")
        jo.put("signature", computeSignature(
            params.nomorTagihan,
            params.totalTagihan
        ))

        // The body is serialized once, with content type application/json.
        val requestBody: RequestBody = jo.toString().toRequestBody(
            "application/json".toMediaTypeOrNull()
        )

        // The token is read from "USER_TOKEN" at call time, and whatever fetchFromNetwork yields
        // is returned unchanged.
        val data = fetchFromNetwork {
            val result: Response<BaseResponseDao> = api.postInvoiceQris(
                urlFor(clientId, params.nomorTagihan),
                ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN")),
                requestBody
            )

            handleResult(result)
        }
        return data
    }

    /**
     * With no override, clientId 7, bill "A1" and the "demo" flavor give the demo host followed by
     * "taxpayer/payment/invoice/client-id/7/bill-number/A1/channel/bssb". An override must end in
     * a slash, since the path is appended directly, and a null bill appends "null".
     */
    private fun urlFor(clientId: Int, bill: String?): String {
        return StringBuilder()
            .append(
                // A stored override wins; otherwise the host depends on the build flavor
                PreferenceHelper.getString("URL_TARGET_FENDADOR_API").takeIf { !TextUtils.isEmpty(it) } ?: when {
                    BuildConfig.FLAVOR.equals("dev") -> {
                        "https://testapi.taxportal.example/"
                    }
                    BuildConfig.FLAVOR.equals("demo") -> {
                        "https://demo.api.taxportal.example/"
                    }
                    else -> {
                        "https://api.taxportal.example/"
                    }
                }
            )
            .append("taxpayer/payment/invoice/client-id/")
            .append(clientId)
            .append("/bill-number/")
            .append(bill)
            .append("/channel/bssb")
            .toString()
    }

    /**
     * The success branch is checked first, then the error branch, and anything else falls through
     * to the default failure at the end.
     */
    private fun handleResult(
        result: Response<BaseResponseDao>
    ): ResultState<IxneTecInvoiceQrisDomainDao> {
        val data: BaseResponseDao? = result.body()

        try {
            /**
             * Success State
             */
            if (result.isSuccessful && data != null) {
                try {
                    // Round-trips the typed body through Gson to read the generic envelope fields
                    // data and message.
                    val apiDao: BaseApiDao<*>? = ValdevelApp.gson.fromJson(
                        ValdevelApp.gson.toJson(data),
                        BaseApiDao::class.java
                    )
                    if (apiDao != null) {
                        // If the mapped model is not the expected type, the cast throws and the
                        // inner catch returns the default message.
                        return if (apiDao.data != null) {
                            SuccessState(data.mapToDomainModel() as IxneTecInvoiceQrisDomainDao)
                        } else {
                            // Prefixing "" turns a null message into "null", so contains never
                            // throws.
                            if (("" + apiDao.message).contains("SmartGov Tax Property Web-API return an invalid response")) {
                                ErrorState(HttpError(Throwable(ErrorMessage.invalidResponse())))
                            } else {
                                var errorMessage: String? = ErrorMessage.defaultMessage()
                                if (!TextUtils.isEmpty(apiDao.message)) {
                                    errorMessage =
                                        if (apiDao.message.toString().contains("java")) {
                                            ErrorMessage.defaultMessage()
                                        } else apiDao.message
                                }
                                ErrorState(HttpError(Throwable(errorMessage)))
                            }
                        }
                    } else {
                        return ErrorState(HttpError(Throwable(ErrorMessage.defaultMessage())))
                    }
                } catch (exception: Exception) {
                    return ErrorState(HttpError(Throwable(ErrorMessage.defaultMessage())))
                }
            }
            /**
             * Error State
             */
            if (!result.isSuccessful && result.errorBody() != null) {
                val httpError = HttpError(Throwable(result.message()), result.code())
                if (httpError.errorCode == 401) {
                    PreferenceHelper.clearSession()
                    PreferenceHelper.clearUserData()
                    return ErrorState(HttpError(Throwable(ErrorMessage.getUnauthorizedMessage())))
                } else {
                    var errorMessage: String? = ErrorMessage.defaultMessage()
                    // Checks the serialized HttpError for the same invalid-response text used in
                    // the success branch.
                    if (("" + ValdevelApp.gson.toJson(httpError)).contains("SmartGov Tax Property Web-API return an invalid response"))
                        return ErrorState(HttpError(Throwable(ErrorMessage.invalidResponse())))
                    try {
                        // Reads the detailMessage of the serialized throwable, which was built
                        // from the HTTP status message.
                        val errorResponse =
                            ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(httpError),
                                BaseErrorResponseDao::class.java
                            )
                        if (errorResponse.throwable != null
                            && !TextUtils.isEmpty(errorResponse.throwable?.detailMessage)
                        ) {
                            errorMessage = errorResponse.throwable?.detailMessage
                            // An empty detail, or one containing ".exception" or ".java" in any
                            // case, falls back to the default message.
                            if (TextUtils.isEmpty(errorMessage)
                                || "$errorMessage".contains(".exception", true)
                                || "$errorMessage".contains(".java", true)
                            ) {
                                errorMessage = ErrorMessage.defaultMessage()
                            }
                        }
                    } catch (exception: Exception) {
                        // If parsing fails, errorMessage keeps the default value set above.
                        exception.printStackTrace()
                    }

                    return ErrorState(HttpError(Throwable(errorMessage)))
                }
            }
        } catch (exception: Exception) {
            // A null exception message becomes "null" in the templates, so the checks still run,
            // but null is passed on unchanged.
            var errorMessage: String? = exception.message
            if ("$errorMessage".contains(".exception", true)
                || "$errorMessage".contains(".java", true)
            )
                errorMessage = ErrorMessage.defaultMessage()
            return ErrorState(HttpError(Throwable(errorMessage)))
        }

        // Reached, for example, by a successful response whose body is null.
        return ErrorState(HttpError(Throwable(ErrorMessage.defaultMessage())))
    }
}
