package app.data.obratix

import com.valdevel.data_obratix.networking.response.ObraTixInvoiceQrisResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/** The ObraTix QRIS invoice request of the main API; the call gives its full URL. */
interface TaxApi {
    @POST
    suspend fun postPayload(
        @Url urlPath: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<ObraTixInvoiceQrisResponse>
}
