/*
 * Sends one POST per call and turns the HTTP answer into a Result inside fetchFromNetwork. Data in
 * a successful body wins and a 401 ends the session; otherwise the server's message, or a default
 * text, becomes the failure.
 */
package app.videocall

import android.text.TextUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.prefs.PreferenceHelper
import app.ticket.api.TicketApiUrls
import com.valdevel.component_base_domain.HttpError
import com.valdevel.data_vcall.networking.response.CreateVcallResponse
import com.valdevel.domain_vcall.data.CreateVideoCallDomainDao
import kotlinx.coroutines.ApiAccess
import result.Failure
import result.Result
import result.Success
import retrofit2.Response
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The VideoCallGateway of the request detail: asks the ticket API to open a video call on a ticket
 * (tickets/{id}/video-call) and gives the meeting room it answers with.
 */
class VideoCallRepository(private val api: VideoCallApi) : BaseRepository(), VideoCallGateway {

    interface VideoCallApi {
        @POST
        suspend fun createVideoCall(@Url url: String, @HeaderMap headers: Map<String, String>): Response<CreateVcallResponse>
    }

    override suspend fun createVideoCall(id: Int): Result<CreateVideoCallDomainDao> = fetchFromNetwork {
        // The URL is absolute, e.g. id 42 gives baseUrl + "tickets/42/video-call". The token is
        // read from the USER_TOKEN preference on each call.
        val response = api.createVideoCall(TicketApiUrls.baseUrl + "tickets/" + id + "/video-call", ApiAccess.ticketApiHeaders(PreferenceHelper.getString("USER_TOKEN")))
        val body = response.body()
        when {
            response.isSuccessful && body?.data != null -> Success(body.mapToDomainModel())
            // Checked before the message case, so an expired session logs out even if a message
            // came along. Stored preferences are cleared first, then logout navigation runs.
            response.code() == 401 -> {
                PreferenceHelper.clearSharePref()
                PreferenceHelper.logOutNavigation()
                Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage()), 401))
            }
            // Also reached by a 2xx answer whose data is null; with no message either, the failure
            // carries that 2xx code.
            !TextUtils.isEmpty(body?.message) -> Failure(HttpError(Throwable(body?.message)))
            else -> Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()), response.code()))
        }
    }
}
