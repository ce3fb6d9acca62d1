/*
 * Declares a suspend Retrofit call that POSTs a body to a full URL and headers chosen by the
 * caller, returning the raw Response.
 */
package app.data.network

import com.valdevel.data_bankriaukepri.networking.response.BankRiaukepriInvoiceQrisResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface InvoiceQrisApi {
    @POST
    suspend fun requestInvoiceQris(
        @Url url: String,
        @HeaderMap customHeader: Map<String, String>,
        @Body body: RequestBody,
    ): Response<BankRiaukepriInvoiceQrisResponse>
}
