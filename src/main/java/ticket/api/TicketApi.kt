/*
 * Retrofit service for the ticket workflow. It lists, reads, creates and updates tickets, and also
 * covers comments, replies, notifications, queue sessions, holidays, categories, dinas and OPD
 * lists, and public ticket search. Every method is a suspend call that takes its target through
 * @Url and its headers through @HeaderMap, so the caller builds both. Each method returns a
 * Retrofit Response with a nullable body type. Request data goes as multipart parts, form fields,
 * a raw RequestBody or query parameters, depending on the annotation.
 */
package ticket.api

import co.id.valdevel.data_garrodor.networking.response.CategoryByKabKotaResponse
import co.id.valdevel.data_garrodor.networking.response.CategoryResponse
import co.id.valdevel.data_garrodor.networking.response.CommentsResponse
import co.id.valdevel.data_garrodor.networking.response.CreateTicketResponse
import co.id.valdevel.data_garrodor.networking.response.DinasResponse
import co.id.valdevel.data_garrodor.networking.response.FormBuilderAttachmentResponse
import co.id.valdevel.data_garrodor.networking.response.HolidaysResponse
import co.id.valdevel.data_garrodor.networking.response.MessageBooleanResponse
import co.id.valdevel.data_garrodor.networking.response.NotificationResponse
import co.id.valdevel.data_garrodor.networking.response.OpdResponse
import co.id.valdevel.data_garrodor.networking.response.QueueSessionResponse
import co.id.valdevel.data_garrodor.networking.response.TicketHistoryResponse
import co.id.valdevel.data_garrodor.networking.response.TicketResponse
import co.id.valdevel.data_garrodor.networking.response.TicketsResponse
import co.lorrevan.PublicSearchTicketResponse
import com.valdevel.component_base_network.response.BooleanResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface TicketApi {

    /**
     * Each params entry becomes its own query parameter, so the caller's map fully decides the
     * filters; for example, mapOf("page" to "2") appends page=2.
     */
    @GET
    suspend fun getTickets(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): Response<@JvmSuppressWildcards TicketsResponse?>

    @GET
    suspend fun getTicket(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<@JvmSuppressWildcards TicketResponse?>

    /**
     * The Int is sent as ticket_id; for example, 42 gives ?ticket_id=42.
     */
    @GET
    suspend fun getTicketHistory(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("ticket_id") params: Int
    ): Response<@JvmSuppressWildcards TicketHistoryResponse?>

    @Multipart
    @POST
    suspend fun createTicket(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @PartMap fields: HashMap<String, @JvmSuppressWildcards RequestBody>,
        @Part files: List<MultipartBody.Part>
    ): Response<@JvmSuppressWildcards CreateTicketResponse?>

    /**
     * Sends ticket_id as a form-encoded body, for example ticket_id=7; the URL alone picks which
     * action runs.
     */
    @FormUrlEncoded
    @POST
    suspend fun sendTicketAction(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Field("ticket_id") ticketId: Int
    ): Response<@JvmSuppressWildcards MessageBooleanResponse?>

    /**
     * The Boolean is written as is_non_expired=true or is_non_expired=false.
     */
    @GET
    suspend fun getCategories(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("is_non_expired") isNonExpired: Boolean
    ): Response<@JvmSuppressWildcards CategoryResponse?>

    /**
     * Same part layout as createTicket, but the map values, the list and its elements may be null;
     * a null lampiran list or a null element adds no file part.
     */
    @Multipart
    @POST
    suspend fun submitTicket(
        @Url url: String?,
        @HeaderMap headers: Map<String, String?>,
        @PartMap body: Map<String, @JvmSuppressWildcards RequestBody?>?,
        @Part lampiran: List<MultipartBody.Part?>?
    ): Response<@JvmSuppressWildcards MessageBooleanResponse?>

    /**
     * offset and limit page through comments. citizen defaults to 1 for Kotlin callers, and
     * passing null drops it, because Retrofit skips null query values.
     */
    @GET
    suspend fun getComments(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("citizen") isCitizen: Int? = 1
    ): Response<@JvmSuppressWildcards CommentsResponse?>

    /**
     * A null file adds no part, so the comment is sent with its fields only.
     */
    @Multipart
    @POST
    suspend fun createTicketComment(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @PartMap fields: HashMap<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part?
    ): Response<@JvmSuppressWildcards BooleanResponse?>

    /**
     * The RequestBody is sent as built, with its own content type, and no converter touches it.
     */
    @PUT
    suspend fun updateTicketDetail(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<@JvmSuppressWildcards MessageBooleanResponse?>

    @GET
    suspend fun getDinas(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): Response<@JvmSuppressWildcards DinasResponse?>

    /**
     * perPage is sent under the name limit, alongside offset.
     */
    @GET
    suspend fun getNotifications(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
        @Query("offset") offset: Int,
        @Query("limit") perPage: Int
    ): Response<@JvmSuppressWildcards NotificationResponse?>

    @FormUrlEncoded
    @POST
    suspend fun markNotificationRead(
        @Url url: String?,
        @HeaderMap headers: Map<String, String?>,
        @Field("notification_id") notificationId: Int
    ): Response<@JvmSuppressWildcards BooleanResponse?>

    /**
     * Posts the same ticket_id form field as sendTicketAction but parses the reply as
     * BooleanResponse.
     */
    @FormUrlEncoded
    @POST
    suspend fun updateTicketStatus(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Field("ticket_id") ticketId: Int
    ): Response<@JvmSuppressWildcards BooleanResponse?>

    /**
     * Both filter values share the key filter[], and a null second or date is left out; for
     * example, ("a", null, null) sends only filter[]=a.
     */
    @GET
    suspend fun getQueueSessions(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
        @Query("filter[]") first: String,
        @Query("filter[]") second: String?,
        @Query("date") date: String?
    ): Response<@JvmSuppressWildcards QueueSessionResponse?>

    /**
     * categoryId is sent under the camel-case name ticketCategoryId.
     */
    @GET
    suspend fun getHolidays(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
        @Query("ticketCategoryId") categoryId: Int
    ): Response<@JvmSuppressWildcards HolidaysResponse?>

    /**
     * Each null Int? flag is omitted, while is_non_expired is always sent because it cannot be
     * null.
     */
    @GET
    suspend fun getCategoriesByKabKota(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
        @Query("opd_id") opdId: Int?,
        @Query("citizen") citizen: Int?,
        @Query("filter_pemda") pemdaFlag: Int?,
        @Query("is_non_expired") isNonExpired: Boolean,
        @Query("jenis_pendaftaran_layanan") serviceRegistrationType: Int?,
        @Query("filter_buat_permohonan") requestType: Int?
    ): Response<@JvmSuppressWildcards CategoryByKabKotaResponse?>

    /**
     * year is sent as tahun, and activeOnly as the Int active_opd.
     */
    @GET
    suspend fun getOpds(
        @Url url: String?,
        @HeaderMap headers: Map<String, String?>,
        @Query("tahun") year: Int,
        @Query("active_opd") activeOnly: Int
    ): Response<@JvmSuppressWildcards OpdResponse?>

    @POST
    suspend fun submitTicketReply(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<@JvmSuppressWildcards MessageBooleanResponse?>

    @PUT
    suspend fun updateTicketReply(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<@JvmSuppressWildcards MessageBooleanResponse?>

    /**
     * Same shape as submitTicket; only the URL tells the two apart.
     */
    @Multipart
    @POST
    suspend fun updateTicket(
        @Url url: String?,
        @HeaderMap headers: Map<String, String?>,
        @PartMap body: Map<String, @JvmSuppressWildcards RequestBody?>?,
        @Part lampiran: List<MultipartBody.Part?>?
    ): Response<@JvmSuppressWildcards MessageBooleanResponse?>

    /**
     * ticketNumber is the only query value, and here the headers map itself may be null.
     */
    @GET
    suspend fun searchPublicTicket(
        @Url url: String?,
        @HeaderMap headers: Map<String, String?>?,
        @Query("ticketNumber") ticketNumber: String
    ): Response<@JvmSuppressWildcards PublicSearchTicketResponse?>

    /**
     * Takes no query values, so any filter must already be part of url.
     */
    @GET
    suspend fun getFormBuilderAttachments(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<@JvmSuppressWildcards FormBuilderAttachmentResponse?>
}
