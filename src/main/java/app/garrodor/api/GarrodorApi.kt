/*
 * Declares suspend Retrofit calls for officer and category lookups, ticket creation and updates,
 * attachment uploads, replies, closing, print-by-email and feedback. Every call takes its address
 * at call time through @Url and its headers through a caller-built map. A relative URL is resolved
 * against the Retrofit base URL, and an absolute one replaces it. Each call returns Response<T>,
 * so an HTTP error comes back as an unsuccessful response for the caller to inspect, not as an
 * exception.
 */
package app.garrodor.api

import co.id.valdevel.data_garrodor.networking.response.CreateTicketResponse
import co.id.valdevel.data_garrodor.networking.response.MessageBooleanResponse
import co.id.valdevel.data_garrodor_pemda.networking.response.BogorTndResponse
import co.id.valdevel.data_garrodor_pemda.networking.response.DispositionCategoryResponse
import co.id.valdevel.data_garrodor_pemda.networking.response.GalteTecResponse
import co.id.valdevel.data_garrodor_pemda.networking.response.OfficerResponse
import co.lorrevan.GarrodorOfficerResponse
import com.valdevel.component_base_network.response.StringResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface GarrodorApi {
    /**
     * Each entry in params becomes one query parameter, so an empty map adds none.
     */
    @GET
    suspend fun getOfficers(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>,
    ): Response<OfficerResponse>

    @GET
    suspend fun getDispositionCategories(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<DispositionCategoryResponse>

    /**
     * include is not nullable, so it is always sent; an empty string still adds include= with no
     * value.
     */
    @GET
    suspend fun getGalteTec(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("include") include: String,
    ): Response<GalteTecResponse>

    @GET
    suspend fun getGarrodorOfficer(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<GarrodorOfficerResponse>

    /**
     * Each parts entry becomes a form-data part named by its key, and carries the content type of
     * the RequestBody the caller built.
     */
    @Multipart
    @POST
    suspend fun createTicket(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @PartMap parts: HashMap<String, RequestBody>,
    ): Response<CreateTicketResponse>

    /**
     * Retrofit adds parts in parameter order, so the map's fields come before the files. Null
     * elements in files are skipped, which lets callers pass optional attachments in place.
     */
    @Multipart
    @POST
    suspend fun uploadAttachments(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @PartMap parts: HashMap<String, RequestBody>,
        @Part files: List<MultipartBody.Part?>,
    ): Response<MessageBooleanResponse>

    /**
     * Has the same parts and files shape as uploadAttachments. Only the URL passed in tells the
     * two operations apart.
     */
    @Multipart
    @POST
    suspend fun updateTicketWithAttachments(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @PartMap parts: HashMap<String, RequestBody>,
        @Part files: List<MultipartBody.Part?>,
    ): Response<MessageBooleanResponse>

    /**
     * Has the same shape as updateTicketWithAttachments and parses the same
     * MessageBooleanResponse.
     */
    @Multipart
    @POST
    suspend fun submitTicketWithAttachments(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @PartMap parts: HashMap<String, RequestBody>,
        @Part files: List<MultipartBody.Part?>,
    ): Response<MessageBooleanResponse>

    /**
     * All three values go out as form-encoded body fields. ticketId is sent as its decimal text,
     * so 42 becomes ticket_id=42.
     */
    @FormUrlEncoded
    @POST
    suspend fun replyToTicket(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Field("ticket_id") ticketId: Int,
        @Field("comment") comment: String,
        @Field("nomor_surat") nomorSurat: String,

    ): Response<BogorTndResponse>

    @FormUrlEncoded
    @POST
    suspend fun closeTicket(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Field("ticket_id") ticketId: Int,
    ): Response<MessageBooleanResponse>

    @FormUrlEncoded
    @POST
    suspend fun requestPrintByEmail(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Field("print_number") printNumber: String,
        @Field("user_email_reference") userEmailReference: String,
    ): Response<MessageBooleanResponse>

    /**
     * body is sent as given, with no converter applied, so the caller must set its content type.
     * The reply is parsed as StringResponse.
     */
    @POST
    suspend fun postPayload(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody,
    ): Response<StringResponse>

    /**
     * Has the same request shape as postPayload, but the reply is parsed as
     * MessageBooleanResponse.
     */
    @POST
    suspend fun submitFeedback(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody,
    ): Response<MessageBooleanResponse>
}
