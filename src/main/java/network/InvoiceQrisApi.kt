/*
 * Retrofit interface that posts an invoice QRIS request. @POST has no path, so each call's url
 * argument gives the address. The Response wrapper keeps the HTTP status.
 */
package network

import com.valdevel.data_selravia.networking.response.InvoiceQrisResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface InvoiceQrisApi {
    @POST
    suspend fun postInvoiceQris(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body payload: RequestBody
    ): Response<InvoiceQrisResponse>
}
