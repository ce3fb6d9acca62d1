/*
 * Defines a Retrofit call that POSTs a ready-made body with per-call headers to a URL given at
 * call time.
 */
package qris.invoice.service

import com.valdevel.data_norvolor.networking.response.NorvoLorInvoiceQrisResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface QrisInvoiceService {
    /**
     * Returning Response lets callers inspect non-2xx statuses instead of getting an exception.
     */
    @POST
    suspend fun createQrisInvoice(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody,
    ): Response<NorvoLorInvoiceQrisResponse>
}
