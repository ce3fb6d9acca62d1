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

class SmartgovLiteRepositoryImpl(
    private val apiService: TicketApi,
    private val localDataSource: AreaFormBuilderApi
) : SmartgovRepository, BaseRepository() {

    override suspend fun callTicketHistory(ticketId: Int, page: Int): Result<MutableList<TicketHistoryDomainDao>> {
        val url = TicketApiUrls.ticketHistoriesUrl
        // The cache key is built per ticket and page. For example, ticket 7 and page 2 give url +
        // "_7_2".
        val key = url + "_" + ticketId + "_" + page
        val type = object : TypeCapture<List<TicketHistoryDomainDao>>() {}
        return cachedNetworkCall(key, type.type) {
            val response = apiService.getTicketHistory(url, g0_2.E(PreferenceHelper.getString("USER_TOKEN")), ticketId)
            try {
                val isSuccessful = response.isSuccessful
                val rawResponse = response.raw()
                if (isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        try {
                            val gson = ValdevelApp.gson
                            // Round-tripping the body through Gson reads the common envelope
                            // (data, message, errors) whatever the concrete body type is.
                            val baseApiDao = gson.fromJson(gson.toJson(body), BaseApiDao::class.java)
                            if (baseApiDao != null) {
                                if (baseApiDao.getData() != null) {
                                    val message = baseApiDao.getMessage()
                                    // A message containing ".exception" or ".java" is treated as a
                                    // leaked server error. It turns the call into a failure even
                                    // though data is present.
                                    if (!TextUtils.isEmpty(message)
                                        && ("" + message).contains(".exception", true)
                                        || ("" + message).contains(".java", true)
                                    ) {
                                        return@cachedNetworkCall Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                                    }
                                    val list = body.mapToDomainModel() as List<*>
                                    // Only a response with data and an acceptable message is
                                    // written to the cache. Failures never reach this line.
                                    BaseRepository.saveCache(12, 10, key, gson.toJson(list))
                                    return@cachedNetworkCall Success(body.mapToDomainModel())
                                }
                                // This is reached only when data is null. The checks run in order:
                                // message first, then the errors list, then the default message.
                                if (!TextUtils.isEmpty(baseApiDao.getMessage())) {
                                    var message = "" + baseApiDao.getMessage()
                                    if (message.contains(".exception", true) || message.contains(".java", true)) {
                                        message = ErrorMessages.getDefaultErrorMessage()
                                    }
                                    // Super WhatsApp messages are replaced with localized strings.
                                    // The "number not valid" match is case-sensitive.
                                    if (message.contains("Super WhatsApp", false)) {
                                        message = if (message.contains("number not valid", false)) {
                                            ValdevelApp.getContext()
                                                .getString(ErrorStringIds.error_message_superwa_number_not_found)
                                        } else {
                                            ValdevelApp.getContext()
                                                .getString(ErrorStringIds.error_message_superwa_failed)
                                        }
                                    }
                                    return@cachedNetworkCall Failure(HttpError(Throwable(message)))
                                }
                                if (baseApiDao.getErrors() != null) {
                                    val messages = ArrayList<String>()
                                    // Errors without a message are skipped. If every error lacks
                                    // one, the failure carries an empty message.
                                    for (error in baseApiDao.getErrors() as List<BaseErrorDao>) {
                                        val message = error.getMessage()
                                        if (message != null) {
                                            messages.add(message)
                                        }
                                    }
                                    return@cachedNetworkCall Failure(HttpError(Throwable(messages.joinToString(", "))))
                                }
                                return@cachedNetworkCall Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                            return@cachedNetworkCall Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        } catch (ex: Exception) {
                            return@cachedNetworkCall Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    }
                }
                // A successful response with a null body skips this block too and ends in the
                // default failure at the bottom.
                if (!response.isSuccessful && response.errorBody() != null) {
                    val httpError = HttpError(Throwable(rawResponse.message), rawResponse.code)
                    // On 401 the stored token and user data are cleared before returning, so the
                    // session ends whatever the caller does with the failure.
                    if (httpError.errorCode == 401) {
                        PreferenceHelper.clearToken()
                        PreferenceHelper.clearUserData()
                        return@cachedNetworkCall Failure(HttpError(Throwable(ErrorMessages.getSessionExpiredMessage())))
                    }
                    var message = ErrorMessages.getDefaultErrorMessage()
                    try {
                        val gson = ValdevelApp.gson
                        // The HttpError is serialized and read back to get the throwable's detail
                        // message. Any parsing problem keeps the default message.
                        val errorResponseDao = gson.fromJson(gson.toJson(httpError), BaseErrorResponseDao::class.java)
                        if (errorResponseDao.getThrowable() != null
                            && !TextUtils.isEmpty(errorResponseDao.getThrowable().getDetailMessage())
                        ) {
                            message = errorResponseDao.getThrowable().getDetailMessage()
                            if (TextUtils.isEmpty(message) || ("" + message).contains(".exception", true)
                                || ("" + message).contains(".java", true)
                            ) {
                                message = ErrorMessages.getDefaultErrorMessage()
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    return@cachedNetworkCall Failure(HttpError(Throwable(message)))
                }
            } catch (ex: Exception) {
                // ex.message may be null. In that case "" + message is "null", which passes the
                // filter, and the failure carries a null message.
                val message = ex.message
                val errorMessage = if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
                    ErrorMessages.getDefaultErrorMessage()
                } else {
                    message
                }
                return@cachedNetworkCall Failure(HttpError(Throwable(errorMessage)))
            }
            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    }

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

    override suspend fun callSearchTickets(refresh: Boolean, keyword: String?, regencyId: Int?, offset: Int): Result<MutableList<TicketDomainDao?>> {
        val url = TicketApiUrls.citizenTicketUrl

        // Refresh drops every cached search result under the shared prefix, not only this
        // keyword's pages, so later offsets are fetched again too.
        if(refresh) {
            PreferenceHelper.removeWithPrefix(TicketApiUrls.searchTicketPrefix)
        }

        // The key encodes every query value. For example, keyword "abc", regency 5 and offset 30
        // give prefix + url + "_abc_5_null_30_30_0". A null keyword or regency appears as the text
        // "null".
        val key = TicketApiUrls.searchTicketPrefix + url + "_" + keyword + "_" + regencyId + "_" + null + "_" + offset + "_" + 30 + "_" + 0
        val type = object : TypeCapture<List<TicketDomainDao>>() {}

        val data: HashMap<String, String> = HashMap()
        data["offset"] = offset.toString()
        // The page size is fixed at 30 and has to stay equal to the 30 built into the cache key
        // above.
        data["limit"] = 30.toString()
        data["sort"] = TicketApiUrls.statusPending.toString()
        keyword?.let {
            data["keyword"] = it
        }
        // This is sent even when regencyId is null, in which case the value is the string "null".
        data["kabupaten_kota_id"] = regencyId.toString()
        data["saya_kerjakan"] = "0"

        return cachedNetworkCall(key, type.type) {
            searchTicketByNumberContinuation(url, data, key)
        }
    }


    override suspend fun deleteComment(commentDomainDao: CommentDomainDao): Result<BooleanDomainDao> {
        return executeNetworkCall {
            val gson = ValdevelApp.gson

            val requestBody: RequestBody = JsonObject().let {
                // The cancel endpoint receives {"status": 0} as its body.
                it.addProperty("status", 0)

                gson.toJson(it).toRequestBody("application/json".toMediaTypeOrNull())
            }

            var baseUrl = PreferenceHelper.getString("URL_TARGET_SMARTGOV_LITE")
            // Without a stored target, the host follows the build flavor
            if (TextUtils.isEmpty(baseUrl)) {
                baseUrl = if ("prod" == "dev") {
                    "https://test-ticket-api.example/"
                } else if ("prod" == "demo") {
                    "https://demo-api.example/"
                } else {
                    "https://ticket-api.example/"
                }
            }

            // The full URL is built from the stored or fallback host plus the comment id, for
            // example host + "comments/15/cancel".
            val response = apiService.updateTicketDetail(
                baseUrl + "comments/" + commentDomainDao.id + "/cancel",
                g0_2.E(PreferenceHelper.getString("USER_TOKEN")),
                requestBody
            )
            try {
                val isSuccessful = response.isSuccessful
                val rawResponse = response.raw()
                if (isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        try {
                            val baseApiDao = gson.fromJson(gson.toJson(body), BaseApiDao::class.java)
                            return@executeNetworkCall if (baseApiDao != null) {
                                when {
                                    baseApiDao.getData() != null -> {
                                        body.mapToDomainModel()
                                        Success(body.mapToDomainModel())
                                    }

                                    !TextUtils.isEmpty(baseApiDao.getMessage()) -> {
                                        val message = "" + baseApiDao.getMessage()

                                        // A response without data still counts as success when its
                                        // message contains "Success", ignoring case.
                                        if (message.contains("Success", true)) {
                                            Success(body.mapToDomainModel())
                                        } else {
                                            Failure(HttpError(Throwable(message)))
                                        }
                                    }

                                    else -> {
                                        Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                                    }
                                }
                            } else {
                                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                        } catch (ex: Exception) {
                            return@executeNetworkCall Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    }
                }
                if (!response.isSuccessful && response.errorBody() != null) {
                    val httpError = HttpError(Throwable(rawResponse.message), rawResponse.code)
                    // As in callTicketHistory, a 401 clears the token and user data before the
                    // session-expired failure is returned.
                    if (httpError.errorCode == 401) {
                        PreferenceHelper.clearToken()
                        PreferenceHelper.clearUserData()
                        return@executeNetworkCall Failure(HttpError(Throwable(ErrorMessages.getSessionExpiredMessage())))
                    }
                    var message = ErrorMessages.getDefaultErrorMessage()
                    try {
                        val errorResponseDao = gson.fromJson(gson.toJson(httpError), BaseErrorResponseDao::class.java)
                        if (errorResponseDao.getThrowable() != null
                            && !TextUtils.isEmpty(errorResponseDao.getThrowable().getDetailMessage())
                        ) {
                            message = errorResponseDao.getThrowable().getDetailMessage()
                            // Detail messages that look like server exception text are replaced
                            // with the default message before they reach the user.
                            if (TextUtils.isEmpty(message) || ("" + message).contains(".exception", true)
                                || ("" + message).contains(".java", true)
                            ) {
                                message = ErrorMessages.getDefaultErrorMessage()
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    return@executeNetworkCall Failure(HttpError(Throwable(message)))
                }
            } catch (ex: Exception) {
                val message = ex.message
                val errorMessage = if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
                    ErrorMessages.getDefaultErrorMessage()
                } else {
                    message
                }
                return@executeNetworkCall Failure(HttpError(Throwable(errorMessage)))
            }
            // This is reached when a successful response has a null body, or when an unsuccessful
            // one has no error body.
            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    }

}
