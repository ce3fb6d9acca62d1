/*
 * Declares suspend Retrofit calls to read one inquiry or a list of them, create an invoice from a
 * caller-built body, and check payment methods for a tax type. Each call takes its address through
 * @Url and its headers through a map. Each returns Response<T> for the caller to check for
 * success.
 */
package app.tax.api

import com.valdevel.data_tax_smartgov.networking.response.CheckPaymentMethodResponse
import com.valdevel.data_tax_smartgov.networking.response.InquiriesResponse
import com.valdevel.data_tax_smartgov.networking.response.InquiryResponse
import com.valdevel.data_tax_smartgov.networking.response.InvoiceResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface TaxInvoiceApi {
    @GET
    suspend fun getInquiry(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<InquiryResponse>

    @GET
    suspend fun getInquiries(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<InquiriesResponse>

    @POST
    suspend fun createInvoice(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<InvoiceResponse>

    /**
     * taxType is sent under the lowercase key taxtype. Because it is not nullable, an empty string
     * still adds taxtype= with no value.
     */
    @GET
    suspend fun checkPaymentMethod(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("taxtype") taxType: String
    ): Response<CheckPaymentMethodResponse>
}
