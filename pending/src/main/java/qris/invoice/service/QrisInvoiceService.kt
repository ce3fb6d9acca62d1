package qris.invoice.service

import com.valdevel.data_norvolor.networking.response.NorvoLorInvoiceQrisResponse
import app.network.coroutines.Response
import jk.Body
import jk.HeaderMap
import jk.POST
import jk.Url
import wi.RequestBody

interface QrisInvoiceService {
    /**
     * POST names no path, so each call supplies the endpoint through url.
     */
    @POST
    suspend fun createQrisInvoice(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody,
    ): Response<NorvoLorInvoiceQrisResponse>
}
