package app.garrodor.repository

import android.text.TextUtils
import ticket.api.TicketApi
import app.network.coroutines.HttpResponse
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.ticket.api.TicketApiUrls
import domain.SmartgovRepository
import formbuilder.api.AreaFormBuilderApi
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.prefs.PreferenceHelper
import reflection.TypeCapture
import result.Failure
import result.Result
import result.Success
import retrofit2.Response
import java.util.HashMap

/**
 * What of this part is not in app/garrodor/repository/SmartgovLiteRepositoryImpl.kt: these three
 * members go through fetchNetworkCall, NetworkCall and HttpResponse, and call getCallDays,
 * getDraftGarrodor and createComment, none of which the app holds; callDraftGarrodor and
 * callCreateComment have the JVM signatures of the members that callers use: the draft read from
 * the local source, which stands in the main file, and the comment with files, in part .8.
 */
class SmartgovLiteRepositoryImpl(
    private val apiService: TicketApi,
    private val localDataSource: AreaFormBuilderApi
) : SmartgovRepository, BaseRepository() {

    override suspend fun callDays(id: Int): Result<MutableList<QueueDaysDomainDao>?> {
        // The flag and list are filled inside the blocking call and read after it returns. Any
        // non-Success result becomes the no-data failure, and the original error is not passed on.
        var vResultSuccess = false
        val list = ArrayList<QueueDaysDomainDao>()
        runBlocking {
            executeNetworkCall {
                val r = fetchNetworkCall(object : NetworkCall<MutableList<QueueDaysDomainDao>?, CallDaysDao> {
                    override suspend fun createCall(): Response<HttpResponse<CallDaysDao>> {
                        return localDataSource.getCallDays(id, "oss_api")
                    }
                }, null)
                if (r is Success) {
                    vResultSuccess = true
                    list.addAll(r.data as List<QueueDaysDomainDao>)
                }
                r
            }
        }
        return if (vResultSuccess) {
            withContext(getCacheStore().dispatcher()) {
                Success(list)
            }
        } else {
            Failure(HttpError(Throwable(ErrorMessages.getNoDataFoundMessage())))
        }
    }

    override suspend fun callDraftGarrodor(id: Long): Result<DraftGarrodorDomainDao> {
        return fetchNetworkCall(object : NetworkCall<DraftGarrodorDomainDao, DraftGarrodorDao> {
            override suspend fun createCall(): Response<HttpResponse<DraftGarrodorDao>> {
                return apiService.getDraftGarrodor(TicketApiUrls.getTicketUrl(id), PreferenceHelper.getHashMapUserToken())
            }
        }, TicketApiUrls.getTicketUrl(id))
    }

    override suspend fun callCreateComment(ticketId: Int, text: String, mentionedUserIds: List<String>, citizenId: Int): Result<BooleanDomainDao> {
        return fetchNetworkCall(object : NetworkCall<BooleanDomainDao, JsonObject> {
            override suspend fun createCall(): Response<HttpResponse<JsonObject>> {
                // The JSON body has the form {"mentionedUserIds": [...]}. An empty list sends an
                // empty array.
                val requestBody: RequestBody = JsonObject().let {
                    val jsonARR = JsonArray()
                    for(item in mentionedUserIds) {
                        jsonARR.add(item.toString())
                    }
                    it.add("mentionedUserIds", jsonARR)

                    ValdevelApp.gson.toJson(it).toRequestBody("application/json".toMediaTypeOrNull())
                }

                return apiService.createComment(TicketApiUrls.createCommentUrl(), PreferenceHelper.getHashMapUserToken(), ticketId, requestBody)

            }
        }, null)
    }

}
