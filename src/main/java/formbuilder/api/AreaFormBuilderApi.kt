package formbuilder.api

import com.valdevel.data_form_builder.networking.response.AreaFormBuilderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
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
}
