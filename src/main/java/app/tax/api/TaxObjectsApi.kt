/*
 * Declares suspend Retrofit calls to search and list tax objects and to post a tax action. The
 * list calls send several filter[] values under one key, in the order their parameters are
 * declared. Each call takes its address through @Url and its headers through a map.
 */
package app.tax.api

import com.valdevel.component_base_network.response.BooleanResponse
import com.valdevel.data_tax_smartgov.networking.response.TaxObjectsResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface TaxObjectsApi {
    /**
     * Sends two filter[] values, the user value first and then the work-area value.
     */
    @GET
    suspend fun searchTaxObjects(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("filter[]") filterUserId: String,
        @Query("filter[]") filterWilayahKerjaId: String
    ): Response<TaxObjectsResponse>

    /**
     * The body is sent unchanged, and the reply is parsed as BooleanResponse.
     */
    @POST
    suspend fun submitTaxAction(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<BooleanResponse>

    /**
     * Sends two filter[] values in the order PPAT then user, which is a different order from
     * searchTaxObjects.
     */
    @GET
    suspend fun getTaxObjects(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("filter[]") filterPpatId: String,
        @Query("filter[]") filterUserId: String
    ): Response<TaxObjectsResponse>

    /**
     * Sends three filter[] values in the order province, district, user, followed by page[size].
     */
    @GET
    suspend fun getTaxObjectsPaged(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("filter[]") filterProvinceId: String,
        @Query("filter[]") filterDistrictId: String,
        @Query("filter[]") filterUserId: String,
        @Query("page[size]") pageSize: Int
    ): Response<TaxObjectsResponse>
}
