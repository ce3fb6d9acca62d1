package repository2

import android.text.TextUtils
import app.config2.BaseRepository
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.garrodor.api.GarrodorApi
import app.network.ApiHelper
import app.prefs.DispatcherProvider
import app.prefs.PreferenceHelper
import app.prefs.PreferenceHelper.removeWithPrefix
import app.remote.GovernmentApiService
import app.remote.ParsedForm
import app.session.UserSession
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DispositionCategoryDomainDao
import co.id.valdevel.domain_garrodor_pemda.data.BogorTndDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_user.data.DinasDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import kotlinx.coroutines.ApiAccess
import network.auth.UserApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import result.Failure
import result.Result
import result.Success
import retrofit2.Response
import ticket.api.TicketApi
import kotlin.jvm.internal.Ref

/**
 * The officer-side ticket repository: GovernmentApiService over the ticket API (TicketApi), the
 * officer/disposition API (GarrodorApi) and the user API.
 */
class SmartgovLiteGovRepositoryImpl(
    val ticketApi: TicketApi,
    val garrodorApi: GarrodorApi,
    val governmentApiService: UserApi,
) : BaseRepository(), GovernmentApiService, SmartgovLiteGovRepository {

    val dispatcherProvider: DispatcherProvider get() = getCacheStore()

    override suspend fun callForwardTicket(
        formParts: HashMap<String, RequestBody>,
        attachments: List<MultipartBody.Part>?
    ): Result<BooleanDomainDao> =
        httpApiCall {
            garrodorApi.updateTicketWithAttachments(
                url = TicketApiUrls.forwardUrl,
                headers = getUserToken(),
                parts = formParts,
                files = attachments.orEmpty()
            )
        }.map {
            // cached ticket counts are stale after a forward
            removeWithPrefix(TicketApiUrls.ticketCountsUrl)
            // The server's result is passed on unchanged once the cache is cleared.
            it
        }

    override suspend fun pauseTicket(
        formParts: HashMap<String, RequestBody>,
        attachments: List<MultipartBody.Part>?
    ): Result<Boolean> =
        httpApiCall {
            garrodorApi.updateTicketWithAttachments(
                url = TicketApiUrls.pauseUrl,
                headers = getUserToken(),
                parts = formParts,
                files = attachments.orEmpty()
            )
        }.map {
            // map runs only on success, so a failed pause keeps the cached counts and its failure.
            removeWithPrefix(TicketApiUrls.ticketCountsUrl)
            true
        }

    override suspend fun callRejectTicket(
        formParts: HashMap<String, RequestBody>,
        attachments: List<MultipartBody.Part>?
    ): Result<BooleanDomainDao> =
        httpApiCall {
            // Reject posts through uploadAttachments, while forward and pause use
            // updateTicketWithAttachments.
            garrodorApi.uploadAttachments(
                url = TicketApiUrls.rejectUrl,
                headers = getUserToken(),
                parts = formParts,
                files = attachments.orEmpty()
            )
        }.map {
            // cached ticket counts are stale after a reject
            removeWithPrefix(TicketApiUrls.ticketCountsUrl)
            it
        }

    override suspend fun updateTicket(
        body: RequestBody,
        ticketId: Int
    ): Result<Boolean> =
        httpApiCall {
            // Ticket 42 gives createTicketUrl + "42/", so createTicketUrl must end with a
            // separator.
            ticketApi.updateTicketDetail(
                url = TicketApiUrls.createTicketUrl + ticketId + "/",
                headers = getUserToken(),
                body = body
            )
        }.map {
            // The response body is dropped and any success becomes true. This call leaves the
            // cached ticket counts in place.
            true
        }

    override suspend fun callSignTicket(
        ticketId: Int,
        signNameFlowChecklist: Int?
    ): Result<BooleanDomainDao> =
        httpApiCall {
            // With a null, zero or negative id the body is still sent, as an empty JSON object
            // "{}".
            val jsonObj = JSONObject()
            // the flow detail id is only sent when a positive one is given
            if (signNameFlowChecklist != null && signNameFlowChecklist > 0) {
                jsonObj.put("current_flow_detail_id", signNameFlowChecklist)
            }
            val requestBody =
                jsonObj.toString().toRequestBody("application/json".toMediaType())
            // The URL has no trailing slash: ticket 42 gives createTicketUrl + "42/signature".
            garrodorApi.submitFeedback(
                url = TicketApiUrls.createTicketUrl + ticketId + "/signature",
                headers = getUserToken(),
                body = requestBody
            )
        }

    // GovernmentApiService: what DomainApi hands on. The names are the interface's; the comment on
    // each says which action of the officer screens it serves.

    /** The dinas (agencies) of the officer's region, cached by URL. */
    override suspend fun getDinasList(): Result<List<DinasDomainDao>> {
        val params = hashMapOf("kabupaten_kota_id" to "${UserSession.officerDomainDao?.kabupatenKotaId ?: 0}")
        @Suppress("UNCHECKED_CAST")
        return fetchFromNetwork { CallDinasDataContinuation(this, TicketApiUrls.dinasUrl, params)() } as Result<List<DinasDomainDao>>
    }

    override suspend fun getDispositionCategories(): Result<List<DispositionCategoryDomainDao>> =
        httpApiCall { garrodorApi.getDispositionCategories(TicketApiUrls.dispositionCategoriesUrl, getUserToken()) }

    /** Sends the ticket's letter (TND) to the Bogor archive: ticket, comment and letter number. */
    override suspend fun getBogorTnd(dinasId: Int, username: String, password: String): Result<BogorTndDomainDao> =
        httpApiCall { garrodorApi.replyToTicket(TicketApiUrls.sendTndBogorUrl, getUserToken(), dinasId, username, password) }

    /**
     * Login and home: reads the signed-in user (saved as USER_DATA), then the officer record that
     * the user's profile names (saved with the user).
     */
    override suspend fun getOfficer(): Result<OfficerDomainDao> {
        @Suppress("UNCHECKED_CAST")
        return fetchFromNetwork {
            GalteTecFetchCoroutine(
                this, ApiHelper.userProfileUrl(), "{}".toRequestBody("application/json".toMediaType()),
                Ref.ObjectRef<String>(), Ref.ObjectRef<String>()
            ).run()
        } as Result<OfficerDomainDao>
    }

    /** Sets the ticket's letter number (checkDocument: ticket id, letter number, letter date). */
    override suspend fun verifyTicket(dispositionCategoryId: Int, date: String, time: String): Result<BooleanDomainDao> =
        httpApiCall {
            val body = JSONObject().put("nomor_surat", date).put("tanggal_surat", time).toString()
            ticketApi.updateTicketDetail(TicketApiUrls.ticketDetailUrl + dispositionCategoryId, getUserToken(), body.toRequestBody("application/json".toMediaType()))
        }

    /** Officer creates a service request from a filled form. */
    override suspend fun createTicket(dataCounter: Int, formBuilderResultDomainDao: FormBuilderResultDomainDao): Result<CreateTicketDomainDao> =
        httpApiCall {
            val parts = HashMap<String, RequestBody>()
            parts["ticket_category_id"] = TicketApiUrls.textRequestBody(formBuilderResultDomainDao.formId)
            parts["data_counter"] = TicketApiUrls.textRequestBody(dataCounter)
            parts["form_result"] = TicketApiUrls.textRequestBodyOf(ValdevelApp.gson.toJson(formBuilderResultDomainDao))
            garrodorApi.createTicket(TicketApiUrls.createTicketUrl, getUserToken(), parts)
        }

    /** Search by QR code: the server decrypts the code into the ticket number. */
    override suspend fun fetchTicketByCode(tndType: String): Result<String> =
        httpApiCall { garrodorApi.postPayload(TicketApiUrls.barcodeDecryptUrl, getUserToken(), codeBody(tndType)) }

    /** Queue check-in by QR code. */
    override suspend fun fetchPaymentCode(ticketCode: String): Result<String> =
        httpApiCall { garrodorApi.postPayload(TicketApiUrls.checkInUrl, getUserToken(), codeBody(ticketCode)) }

    /** Signs the ticket at its current flow step (confirmTicket). */
    override suspend fun cancelTicket(ticketId: Int, bpuId: Int?): Result<BooleanDomainDao> = callSignTicket(ticketId, bpuId)

    /**
     * Inbox list (tickets to handle), one page from offset dataCounter. The inbox passes the
     * keyword, the statuses, the sort position, only-my-tasks and the chosen service (category).
     */
    override suspend fun saveDraft(dataCounter: Int, formSession: String, answers: List<ParsedForm>, formId: Int, callerApp: Boolean, paymentGroupId: Int?): Any? {
        val params = listParams(dataCounter, formSession, answers, formId)
        params["saya_kerjakan"] = if (callerApp) "1" else "0"
        if (paymentGroupId != null) params["ticket_category_id"] = paymentGroupId.toString()
        return fetchFromNetwork { callMyTaskListTicketSuspend(params) as Result<*> }
    }

    /**
     * Outbox list (requests the officer made), one page from offset dataCounter, with the keyword,
     * the statuses, the sort position and the chosen dinas.
     */
    override suspend fun submitTicketForm(dataCounter: Int, formSession: String, answers: List<ParsedForm>, formId: Int, paymentGroupId: Int?): Any? {
        val params = listParams(dataCounter, formSession, answers, formId)
        if (paymentGroupId != null) params["divisi_id"] = paymentGroupId.toString()
        return fetchFromNetwork { callMyRequestListTicketSuspend(params) as Result<*> }
    }

    /** Forwards (disposes) the ticket to the chosen officers with a note and a category. */
    override suspend fun submitDisposition(ticketId: Int, selectedOfficerIds: ArrayList<Int>, note: String, pics: List<ParsedForm>, modified: Int): Any {
        val parts = HashMap<String, RequestBody>()
        parts["ticket_id"] = TicketApiUrls.textRequestBody(ticketId)
        selectedOfficerIds.forEachIndexed { index, id -> parts["pegawai_ids[$index]"] = TicketApiUrls.textRequestBody(id) }
        parts["note"] = TicketApiUrls.textRequestBodyOf(note)
        parts["disposition_category_id"] = TicketApiUrls.textRequestBody(modified)
        pics.forEachIndexed { index, path -> parts["attachment_ids[$index]"] = TicketApiUrls.textRequestBodyOf("$path") }
        return callForwardTicket(parts, null)
    }

    /** Creates a chained request under a parent ticket. */
    override suspend fun createDisposition(dinasId: Int, dinasName: String, piDinasId: Int, categoryId: Int, modified: Int?): Any {
        val parts = HashMap<String, RequestBody>()
        parts["data_counter"] = TicketApiUrls.textRequestBody(dinasId)
        parts["code"] = TicketApiUrls.textRequestBodyOf(dinasName)
        parts["ticket_category_id"] = TicketApiUrls.textRequestBody(piDinasId)
        parts["opd_id"] = TicketApiUrls.textRequestBody(categoryId)
        if (modified != null) parts["parent_id"] = TicketApiUrls.textRequestBody(modified)
        return httpApiCall { garrodorApi.createTicket(TicketApiUrls.createTicketUrl, getUserToken(), parts) }
    }

    /** Rejects the ticket with a tag, the attachment ids and a note. */
    override suspend fun updateFormField(ticketId: Int, formSession: String, changedSections: List<String>, areaConcerning: String): Result<BooleanDomainDao> {
        val parts = HashMap<String, RequestBody>()
        parts["ticket_id"] = TicketApiUrls.textRequestBody(ticketId)
        parts["tag"] = TicketApiUrls.textRequestBodyOf(formSession)
        changedSections.forEachIndexed { index, id -> parts["attachment_ids[$index]"] = TicketApiUrls.textRequestBodyOf(id) }
        parts["note"] = TicketApiUrls.textRequestBodyOf(areaConcerning)
        return callRejectTicket(parts, null)
    }

    /** The officer takes the ticket to handle it. */
    override suspend fun updateStatus(ticketId: Int): Result<BooleanDomainDao> =
        httpApiCall { ticketApi.updateTicketStatus(TicketApiUrls.responseUrl, getUserToken(), ticketId) }
            .map { taken -> BooleanDomainDao().also { it.boolean = taken } }

    /** Downloads the ticket's print review (PDF) and gives its file path. */
    override suspend fun getPaymentStatus(ticketId: Int): Result<String> {
        val request = Request.Builder().url(TicketApiUrls.ticketDetailUrl + ticketId + "/print-review")
            .apply { getUserToken().forEach { (name, value) -> header(name, value) } }.build()
        @Suppress("UNCHECKED_CAST")
        return fetchFromNetwork { PrintReviewSaveCoroutine(OkHttpClient(), request, ticketId, Ref.ObjectRef()).run() } as Result<String>
    }

    /** Approves the ticket: remark, attachment ids, location, tag and signature. */
    override suspend fun updateDispositionDetail(ticketId: Int, formSession: String, changedSections: List<String>, paymentGroupId: String, status: String, note: String): Result<BooleanDomainDao> {
        val parts = HashMap<String, RequestBody>()
        parts["ticket_id"] = TicketApiUrls.textRequestBody(ticketId)
        parts["remark"] = TicketApiUrls.textRequestBodyOf(formSession)
        changedSections.forEachIndexed { index, id -> parts["attachment_ids[$index]"] = TicketApiUrls.textRequestBodyOf(id) }
        parts["lat_long"] = TicketApiUrls.textRequestBodyOf(paymentGroupId)
        parts["tag"] = TicketApiUrls.textRequestBodyOf(status)
        parts["signature"] = TicketApiUrls.textRequestBodyOf(note)
        @Suppress("UNCHECKED_CAST")
        return fetchFromNetwork { ApproveTicketDataContinuation(this, parts, emptyList())() } as Result<BooleanDomainDao>
    }

    /**
     * The officers of the signed-in officer's region that a ticket can be forwarded to: those whose
     * name holds query, without the officer pegawaiId, of the OPD category when it is above 0.
     */
    override suspend fun getPegawaiList(query: String, unikId: Int, pegawaiId: Int, category: Int?): Result<List<OfficerDomainDao>> {
        val url = ApiHelper.officersUrl(UserSession.officerDomainDao?.kabupatenKotaId)
        val params = hashMapOf("keyword" to query, "dinas_id" to "$unikId", "pegawai_id" to "$pegawaiId")
        if (category != null && category > 0) params["opd_id"] = "$category"
        @Suppress("UNCHECKED_CAST")
        return fetchFromNetwork { callOfficerDataSuspend(url, params, url) as Result<List<OfficerDomainDao>> }
    }

    /** The session's authorization header. */
    fun getUserToken(): Map<String, String> = ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN"))

    private fun codeBody(code: String): RequestBody =
        JSONObject().put("code", code).toString().toRequestBody("application/json".toMediaType())

    private fun listParams(offset: Int, keyword: String?, statusIds: List<*>?, sort: Int): HashMap<String, String> {
        val params = hashMapOf("offset" to offset.toString(), "sort" to sort.toString())
        if (!TextUtils.isEmpty(keyword)) params["keyword"] = "$keyword"
        statusIds?.forEachIndexed { index, id -> params["status[$index]"] = "$id" }
        return params
    }

    /**
     * Runs one API call and reads the app's response envelope: data gives Success; a message
     * ("Success" aside) gives Failure (ErrorInterceptor has already turned a body with errors into
     * an error reply); a 401 ends the session; offline gives Loading.
     */
    suspend fun <T> httpApiCall(call: suspend () -> Response<out DomainMapper<T>?>): Result<T> =
        fetchFromNetwork { readResponse(call()) }

    private fun <T> readResponse(response: Response<out DomainMapper<T>?>): Result<T> {
        try {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                val envelope = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(body), BaseApiDao::class.java)
                val message = envelope?.message
                if (envelope?.data != null || "Success".equals(message, ignoreCase = true)) {
                    return Success(body.mapToDomainModel())
                }
                if (!TextUtils.isEmpty(message)) return Failure(HttpError(Throwable(cleanMessage(message))))
                return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }
            if (response.code() == 401) {
                PreferenceHelper.clearSharePref()
                PreferenceHelper.logOutNavigation()
                return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage()), 401))
            }
            return Failure(HttpError(Throwable(cleanMessage(response.message())), response.code()))
        } catch (e: Exception) {
            return Failure(HttpError(Throwable(cleanMessage(e.message))))
        }
    }

    /** Server texts that name Java classes or exceptions are replaced by the default message. */
    private fun cleanMessage(message: String?): String =
        if (TextUtils.isEmpty(message) || "$message".contains(".exception", true) || "$message".contains(".java", true)) {
            ErrorMessages.getDefaultErrorMessage()
        } else "$message"

    private inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
        is Success -> Success(transform(data))
        is Failure -> Failure(error)
        is Result.Loading -> Result.Loading(message)
    }
}
