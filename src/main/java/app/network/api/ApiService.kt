/*
 * A Retrofit interface whose one POST takes its whole address through @Url, so the base URL set on
 * Retrofit is not used. It returns the raw Response, so the caller can read the status code and
 * body itself.
 */
package app.network.api

import com.valdevel.data_banklampung.networking.response.BankLampungInvoiceQrisResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/** The Bank Lampung QRIS invoice request of the main API; the call gives its full URL. */
interface ApiService {
    @POST
    suspend fun postJson(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<BankLampungInvoiceQrisResponse>
}
