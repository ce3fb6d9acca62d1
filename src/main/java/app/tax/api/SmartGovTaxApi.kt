/*
 * Declares suspend Retrofit calls for PBB requests, SolmeDor reports, PPAT data, work areas,
 * reminders, attachments and tax objects. Every call takes its address through @Url and its
 * headers through a map. Bodies arrive as prebuilt RequestBody values, and file uploads arrive as
 * single multipart parts. A repeated include[] or filter[] key is declared as separate @Query
 * arguments, which Retrofit appends in declaration order.
 */
package app.tax.api

import com.valdevel.component_base_network.response.BooleanResponse
import com.valdevel.component_base_network.response.StringResponse
import com.valdevel.data_tax_smartgov.networking.response.CheckVerifSolmeDorResponse
import com.valdevel.data_tax_smartgov.networking.response.DetailWilayahKerjaPPATResponse
import com.valdevel.data_tax_smartgov.networking.response.JenisKeputusanResponse
import com.valdevel.data_tax_smartgov.networking.response.JenisPelayananResponse
import com.valdevel.data_tax_smartgov.networking.response.ListSolmeDorReportResponse
import com.valdevel.data_tax_smartgov.networking.response.ListReminderResponse
import com.valdevel.data_tax_smartgov.networking.response.ListWilayahKerjaPPATResponse
import com.valdevel.data_tax_smartgov.networking.response.SolmeDorReportResponse
import com.valdevel.data_tax_smartgov.networking.response.SolmeDorTaxStimulusCalculationResponse
import com.valdevel.data_tax_smartgov.networking.response.PADDetailResponse
import com.valdevel.data_tax_smartgov.networking.response.PPATOfficerResponse
import com.valdevel.data_tax_smartgov.networking.response.PbbRequestServiceResponse
import com.valdevel.data_tax_smartgov.networking.response.PbjtFileResultResponse
import com.valdevel.data_tax_smartgov.networking.response.ReminderResponse
import com.valdevel.data_tax_smartgov.networking.response.TaxAttachmentResponse
import com.valdevel.data_tax_smartgov.networking.response.TaxObjectsResponse
import com.valdevel.data_tax_smartgov.networking.response.UserPPATResponse
import com.valdevel.data_tax_smartgov.networking.response.UserPelaporanSolmeDorResponse
import com.valdevel.data_tax_smartgov.networking.response.UsersPelaporanSolmeDorResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface SmartGovTaxApi {
    /**
     * The body is sent without conversion, so its content type is whatever the caller gave the
     * RequestBody.
     */
    @POST
    suspend fun submitPbbRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<PbbRequestServiceResponse>

    @GET
    suspend fun getPpatOfficer(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<PPATOfficerResponse>

    /**
     * One filter[] value and both paging values are always sent. Nothing here checks that
     * pageNumber or pageSize is positive.
     */
    @GET
    suspend fun listTaxAttachments(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("filter[]") filterEntityId: String,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int
    ): Response<TaxAttachmentResponse>

    /**
     * Sends exactly one part, whose form name and filename come from the MultipartBody.Part the
     * caller builds.
     */
    @Multipart
    @POST
    suspend fun uploadPbjtFile(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part
    ): Response<PbjtFileResultResponse>

    @GET
    suspend fun getUserPpat(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<UserPPATResponse>

    @GET
    suspend fun getPadDetail(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<PADDetailResponse>

    /**
     * Sends a single filter[] value, which the caller formats in full.
     */
    @GET
    suspend fun checkSolmeDorVerification(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("filter[]") filter: String
    ): Response<CheckVerifSolmeDorResponse>

    @POST
    suspend fun createSolmeDorReport(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<SolmeDorReportResponse>

    /**
     * Only page[size] is sent here; no page number is passed.
     */
    @GET
    suspend fun listSolmeDorReports(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("page[size]") pageSize: Int
    ): Response<ListSolmeDorReportResponse>

    /**
     * Has the same upload shape as uploadPbjtFile, but the reply is parsed as StringResponse.
     */
    @Multipart
    @POST
    suspend fun uploadAttachment(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part
    ): Response<StringResponse>

    /**
     * Sends page[size] and then one filter[] value, the same query shape as listJenisPelayanan.
     */
    @GET
    suspend fun listJenisKeputusan(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("page[size]") pageSize: Int,
        @Query("filter[]") filter: String
    ): Response<JenisKeputusanResponse>

    /**
     * Shares its signature and response type with createSolmeDorReport, so only the URL separates
     * the two operations.
     */
    @POST
    suspend fun submitSolmeDorReport(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<SolmeDorReportResponse>

    @GET
    suspend fun getTaxAttachment(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<TaxAttachmentResponse>

    /**
     * Creates with POST. updateUserSolmeDorReport sends the same kind of body with PATCH and
     * parses the same response type.
     */
    @POST
    suspend fun createUserSolmeDorReport(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<UserPelaporanSolmeDorResponse>

    @PATCH
    suspend fun updateUserSolmeDorReport(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<UserPelaporanSolmeDorResponse>

    @GET
    suspend fun listJenisPelayanan(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("page[size]") pageSize: Int,
        @Query("filter[]") filter: String
    ): Response<JenisPelayananResponse>

    /**
     * Sends a PATCH with the caller's body, and the reply is parsed as BooleanResponse.
     */
    @PATCH
    suspend fun updatePpatStatus(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<BooleanResponse>

    @GET
    suspend fun getWilayahKerjaDetail(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<DetailWilayahKerjaPPATResponse>

    /**
     * Returns the same detail type as getWilayahKerjaDetail, so the updated record can be read
     * from the reply.
     */
    @PATCH
    suspend fun updateWilayahKerja(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<DetailWilayahKerjaPPATResponse>

    /**
     * Both strings are sent under the same include[] key, includePpat first, giving two include[]
     * parameters in that order.
     */
    @GET
    suspend fun getPbbRequestService(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("include[]") includePpat: String,
        @Query("include[]") includeSkpd: String
    ): Response<PbbRequestServiceResponse>

    /**
     * Sends one include[] value. Compare getUserSolmeDorReportDetail, which uses the plain include
     * key.
     */
    @GET
    suspend fun getUserSolmeDorInclude(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("include[]") include: String
    ): Response<UserPelaporanSolmeDorResponse>

    /**
     * The key here is "include", not the "include[]" used by getUserSolmeDorInclude, so the server
     * receives a different parameter name.
     */
    @GET
    suspend fun getUserSolmeDorReportDetail(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("include") include: String
    ): Response<UserPelaporanSolmeDorResponse>

    /**
     * Sends a DELETE with no body, so the target is identified only by the URL.
     * cancelSolmeDorReport has the same shape.
     */
    @DELETE
    suspend fun deleteRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<BooleanResponse>

    /**
     * Sends a POST and parses ReminderResponse. createReminder uses PUT with the same body and
     * response types.
     */
    @POST
    suspend fun updateReminder(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<ReminderResponse>

    @GET
    suspend fun listWilayahKerja(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<ListWilayahKerjaPPATResponse>

    /**
     * Both integers are sent as decimal text under the camelCase keys platformType and
     * kabupatenKotaId.
     */
    @GET
    suspend fun listReminders(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("platformType") platformType: Int,
        @Query("kabupatenKotaId") kabupatenKotaId: Int
    ): Response<ListReminderResponse>

    @PUT
    suspend fun createReminder(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<ReminderResponse>

    @DELETE
    suspend fun cancelSolmeDorReport(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<BooleanResponse>

    /**
     * Appends includeOperator and then includeAttachments as two include[] values.
     */
    @GET
    suspend fun getSolmeDorReport(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("include[]") includeOperator: String,
        @Query("include[]") includeAttachments: String
    ): Response<SolmeDorReportResponse>

    /**
     * The body is sent as given, and the reply is parsed as
     * SolmeDorTaxStimulusCalculationResponse.
     */
    @POST
    suspend fun calculateSolmeDorStimulus(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<SolmeDorTaxStimulusCalculationResponse>

    /**
     * Adds no query parameters, so any filtering must already be in the url.
     */
    @GET
    suspend fun getTaxObjectsAll(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<TaxObjectsResponse>

    /**
     * A null filter is left out. An empty keyword still adds "keyword=" with no value.
     */
    @GET
    suspend fun searchUserSolmeDorReports(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("filter[]") filter: String?,
        @Query("keyword") keyword: String,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int
    ): Response<UsersPelaporanSolmeDorResponse>
}
