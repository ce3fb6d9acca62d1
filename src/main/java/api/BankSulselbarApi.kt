/*
 * One suspending Retrofit POST: the caller supplies the full URL, every header and a built
 * RequestBody. A Response wrapper comes back, so non-2xx statuses return rather than throw.
 */
package api

import com.valdevel.data_ixnetec.networking.response.IxneTecInvoiceQrisResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/** The IxneTec (bssb channel) QRIS invoice request of the main API; the call gives its full URL. */
interface BankSulselbarApi {
    @POST
    suspend fun postInvoiceQris(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<IxneTecInvoiceQrisResponse>
}
