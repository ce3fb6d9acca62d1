package repository2

import app.prefs.PreferenceHelper
import app.ticket.api.TicketApiUrls
import com.valdevel.component_base_domain.BooleanDomainDao
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class SmartgovLiteGovRepositoryImpl(private val apiService: ValdevelCoreApiService) :
    SmartgovLiteGovRepository {

    override suspend fun callForwardTicket(
        formParts: HashMap<String, RequestBody>,
        attachments: List<MultipartBody.Part>?
    ): Result<BooleanDomainDao> =
        httpApiCall {
            apiService.updateTicketWithAttachments(
                apiUrl = TicketApiUrls.forwardUrl,
                token = mapOf(PreferenceHelper.USER_TOKEN to getUserToken()),
                formParts = formParts,
                parts = attachments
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
            apiService.updateTicketWithAttachments(
                apiUrl = TicketApiUrls.pauseUrl,
                token = mapOf(PreferenceHelper.USER_TOKEN to getUserToken()),
                formParts = formParts,
                parts = attachments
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
            apiService.uploadAttachments(
                apiUrl = TicketApiUrls.rejectUrl,
                token = mapOf(PreferenceHelper.USER_TOKEN to getUserToken()),
                formParts = formParts,
                parts = attachments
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
            apiService.updateTicket(
                apiUrl = TicketApiUrls.createTicketUrl + ticketId + "/",
                token = mapOf(PreferenceHelper.USER_TOKEN to getUserToken()),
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
            apiService.submitFeedback(
                apiUrl = TicketApiUrls.createTicketUrl + ticketId + "/signature",
                token = mapOf(PreferenceHelper.USER_TOKEN to getUserToken()),
                body = requestBody
            )
        }
}
