/*
 * Declares the suspend Retrofit calls for shared lookups (application modules, kecamatan and
 * kelurahan lists, operational hours, blogs, blog categories) and two multipart blog uploads.
 * Every call takes its full address through @Url and its headers through @HeaderMap, so the caller
 * supplies both for each request. Each call returns a Retrofit Response, so a non-2xx status comes
 * back as a value to check rather than as an exception.
 */
package data.common.api

import com.valdevel.data_utils.networking.response.ApplicationModuleResponse
import com.valdevel.data_utils.networking.response.BlogCategoryResponse
import com.valdevel.data_utils.networking.response.BlogResponse
import com.valdevel.data_utils.networking.response.BlogsResponse
import com.valdevel.data_utils.networking.response.KecamatanResponse
import com.valdevel.data_utils.networking.response.KelurahanResponse
import com.valdevel.data_utils.networking.response.OperationalHourResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.HashMap

interface CommonApiService {

    @GET
    suspend fun getApplicationModules(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Query("sort[]") sort: String, @Query("include[]") include: String, @Query("page[number]") pageNumber: Int, @Query("page[size]") pageSize: Int): Response<ApplicationModuleResponse>


    /**
     * Both filters are sent under the same filter[] key, so that key appears twice in the query
     * string.
     */
    @GET
    suspend fun getKecamatanList(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Query("filter[]") filter: String, @Query("filter[]") filter2: String, @Query("include[]") include: String): Response<KecamatanResponse>



    /**
     * page[number] and page[size] choose the slice of results, and sort[] and filter[] are passed
     * through exactly as given.
     */
    @GET
    suspend fun getBlogs(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Query("page[number]") pageNumber: Int, @Query("page[size]") pageSize: Int, @Query("sort[]") sort: String, @Query("filter[]") filter: String): Response<BlogsResponse>


    @GET
    suspend fun getKelurahanList(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Query("filter[]") filter: String, @Query("include[]") include: String): Response<KelurahanResponse>


    @GET
    suspend fun getOperationalHours(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Query("ticketcategoryid") ticketcategoryid: Int): Response<OperationalHourResponse>


    /**
     * Sent as a PATCH multipart body: each map entry becomes a named part, and a null attachment
     * is left out of the body.
     */
    @Multipart
    @PATCH
    suspend fun createBlog(@Url url: String, @HeaderMap headerMap: Map<String, String>, @PartMap map: HashMap<String, RequestBody>, @Part attachment: MultipartBody.Part?): Response<BlogResponse>


    @GET
    suspend fun getBlogCategories(@Url url: String, @HeaderMap headerMap: Map<String, String>): Response<BlogCategoryResponse>



    /**
     * Takes the same parts as createBlog but sends them with POST.
     */
    @POST
    @Multipart
    suspend fun updateBlog(@Url url: String, @HeaderMap headerMap: Map<String, String>, @PartMap map: HashMap<String, RequestBody>, @Part attachment: MultipartBody.Part?): Response<BlogResponse>


}
