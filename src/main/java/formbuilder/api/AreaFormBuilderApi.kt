package formbuilder.api

import app.garrodor.repository.CallDaysDao
import app.network.coroutines.HttpResponse
import com.valdevel.data_form_builder.networking.response.AreaFormBuilderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * AreaFormBuilderApi
 * ===================
 * API service untuk fetch area formbuilder data.
 */
interface AreaFormBuilderApi {

    /**
     * body() is still null on a non-2xx response; check isSuccessful before reading it.
     */
    @GET
    suspend fun getAreaFormBuilders(
        @Url url: String,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
    ): Response<AreaFormBuilderResponse>

    /**
     * The coming queue days of a service (ticket category), its holidays marked, from the main
     * API's holiday calendar; source names the API of the app that asks.
     */
    @GET("configurations/kalender/hari-libur-by-ticket-category")
    suspend fun getCallDays(
        @Query("ticketCategoryId") ticketCategoryId: Int,
        @Query("source") source: String,
    ): Response<HttpResponse<CallDaysDao>>
}
