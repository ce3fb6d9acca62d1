/*
 * Retrofit POST calls whose whole URL, headers and body the caller supplies, differing only in the
 * response type they decode. Because they are suspend functions that return Response, a non-2xx
 * answer comes back as a value rather than being thrown, so the caller must check its status.
 */
package bankbjb

import com.valdevel.data_bankbjb.networking.response.BankBJBInvoiceQrisResponse
import com.valdevel.data_bankbjb.networking.response.BankBJBInvoiceResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/** The bank's invoice requests of the main API; each call gives its full URL. */
interface BankBjbApi {
    @POST
    suspend fun createVirtualAccountInvoice(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<BankBJBInvoiceResponse>

    @POST
    suspend fun createQrisInvoice(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<BankBJBInvoiceQrisResponse>
}
