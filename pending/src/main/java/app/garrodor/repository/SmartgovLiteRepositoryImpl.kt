package app.garrodor.repository

import android.text.TextUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages
import formbuilder.api.AreaFormBuilderApi
import app.logging.Logger
import app.prefs.PreferenceHelper
import app.repository.SmartgovRepository
import app.result.Failure
import result.Result
import app.result.Success
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.g0_2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.koin.core.component.inject
import ticket.api.TicketApi

class SmartgovLiteRepositoryImpl(
    private val ticketApi: TicketApi,
    private val formBuilderApi: AreaFormBuilderApi): BaseRepository(),
    SmartgovRepository {

    private val logger: Logger by inject()

    /**
     * The status and note are sent to tickets/{ticketId}; any non-2xx response or empty body
     * yields the default error message, with no 401 handling.
     */
    override suspend fun updateTicketStatus(ticketId: Int, status: Int, note: String): Result<BooleanDomainDao> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("note", note)
        jsonObject.addProperty("status", status)
        // The body is built before fetchFromNetwork, so it is the same for every run of the block.
        val body: RequestBody = ValdevelApp.gson.toJson(jsonObject)
            .toRequestBody("application/json".toMediaTypeOrNull())

        return fetchFromNetwork {
            val endPoint = "${TicketApiUrls.baseUrl}tickets/$ticketId"
            val authBearer = g0_2.E(PreferenceHelper.getString("USER_TOKEN"))

            val response = ticketApi.submitTicketReply(endPoint, authBearer, body)

            val data = response.body()
            if (response.isSuccessful && data != null) {
                Success(data.mapToDomainModel())
            } else {
                Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
            }
        }
    }

    override suspend fun callCategory(dinasId: Int): Result<List<CategoryDomainDao>> {
        val endPoint = "${TicketApiUrls.baseUrl}dinas/$dinasId/ticket-categories"

        // runCacheNGo gets the endpoint as cache key and the list type, so it can read a cached
        // entry back as List<CategoryDomainDao>.
        return runCacheNGo(endPoint,
            object : TypeToken<List<CategoryDomainDao>>() {}.type) {

            val userToken = PreferenceHelper.getString(
                "USER_TOKEN"
            )
            val authBearer = g0_2.E(userToken)


            val response = ticketApi.getCategories(
                endPoint, authBearer,
                true
            )

            // Only the handling of the response is inside this try; an exception from the
            // getCategories call itself is left to runCacheNGo.
            try {
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        try {
                            // The body is written to JSON and read back as BaseApiDao only to read
                            // its generic data and message fields; any parse error falls to the
                            // catch below and yields the default message.
                            val convertData = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(data),
                                BaseApiDao::class.java
                            )
                            if (convertData != null) {
                                if (convertData.data != null) {
                                    val result = data.mapToDomainModel()
                                    //simpan cache jika respon sukses
                                    if (result.isNotEmpty()) {
                                        // The endpoint URL is the cache key, so each dinasId gets
                                        // its own entry; an empty list is never cached, so the
                                        // next call goes to the network again.
                                        saveCacheOneDay(endPoint, ValdevelApp.gson.toJson(result))
                                    }
                                    return@runCacheNGo Success(data.mapToDomainModel())
                                } else if (!TextUtils.isEmpty(convertData.message)) {
                                    val error = "${convertData.message}"
                                    return@runCacheNGo if (error.equals("Success", ignoreCase = true)) {
                                        // sukses
                                        Success(data.mapToDomainModel())
                                    } else {
                                        Failure(
                                            HttpError(
                                                Throwable(error)
                                            )
                                        )
                                    }
                                }
                            }
                            // Reached when the converted body is null, or has neither data nor a
                            // message.
                            return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                        } catch (exception: Exception) {
                            return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                        }
                    }
                }
                // A failed response with no error body skips this block and ends at the final
                // default failure.
                if (!response.isSuccessful && response.errorBody() != null) {

                    var error = ErrorMessages.defaultErrorMessage

                    val errHttpError = HttpError(
                        Throwable(response.message()),
                        response.code()
                    )
                    // A 401 wipes the default preferences and then re-runs the legacy migration,
                    // so the stored token is gone and the caller gets the not-logged-in message
                    // rather than the server text.
                    if (errHttpError.errorCode == 401) {
                        //unauthorized
                        PreferenceHelper.clearDefaultPrefs()
                        PreferenceHelper.migrateLegacyPrefs()
                        return@runCacheNGo Failure(
                            HttpError(Throwable(ErrorMessages.notLoggedInMessage))
                        )
                    } else {
                        try {
                            // The HttpError built above is turned into JSON and read back as
                            // BaseErrorResponseDao; if that fails or gives no detail message, the
                            // default message is kept.
                            val err =
                                ValdevelApp.gson.fromJson(
                                    ValdevelApp.gson.toJson(errHttpError),
                                    BaseErrorResponseDao::class.java
                                )
                            if (err.getThrowable() != null && !TextUtils.isEmpty(
                                    err.getThrowable().getDetailMessage()
                                )
                            ) {
                                error = err.getThrowable().getDetailMessage()
                                // Detail messages that are empty or equal ".exception" or ".java"
                                // (ignoring case) are swapped for the default message.
                                if (TextUtils.isEmpty(error) || "${error}".equals(".exception",true) || "${error}".equals(".java",true)) {
                                    error =
                                        ErrorMessages.defaultErrorMessage
                                }
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                        return@runCacheNGo Failure(
                            HttpError(
                                Throwable(
                                    error
                                )
                            )
                        )
                    }
                }
            } catch (e: Exception){
                var message = e.message
                // A null message becomes the text "null" here, so it is neither ".exception" nor
                // ".java" and is passed through as null.
                if ("${message}".equals(".exception",true) || "${message}".equals(".java",true)){
                    message =
                        ErrorMessages.defaultErrorMessage
                }
                return@runCacheNGo Failure(HttpError(Throwable(message)))
            }
            // Covers a successful response whose body is null.
            Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
        }
    }

    override suspend fun postActionFlow(ticketId: Int,flowTicket: Int, currentFlowDetailId: Int, description: String): Result<BooleanDomainDao> {
        // Keys are snake_case because they are sent as-is in the JSON body.
        val body: RequestBody = JSONObject().apply {
            put("ticket_id",ticketId)
            put("flow_ticket",flowTicket)
            put("current_flow_detail_id",currentFlowDetailId)
            put("description",description)
        }.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        return fetchFromNetwork {

            val stringEndPoint =
                TicketApiUrls.baseUrl + "tickets/flow-data"
            val userToken = PreferenceHelper.getString(
                "USER_TOKEN"
            )
            val authBearer = g0_2.E(userToken)

            // The flow-data POST uses the same submitTicketReply call as the status update, with a
            // different endpoint and body.
            val response = ticketApi.submitTicketReply(stringEndPoint,
                authBearer,
                body)

            // As in callCategory, the try wraps only the response handling, not the
            // submitTicketReply call.
            try {
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        try {
                            val convertData = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(data),
                                BaseApiDao::class.java
                            )
                            if (convertData != null) {
                                if (convertData.data != null) {
                                    val result = data.mapToDomainModel()
                                    return@fetchFromNetwork Success(data.mapToDomainModel())
                                } else if (!TextUtils.isEmpty(convertData.message)) {
                                    val error = "${convertData.message}"
                                    return@fetchFromNetwork if (error.equals("Success", ignoreCase = true)) {
                                        // sukses
                                        Success(data.mapToDomainModel())
                                    } else {
                                        Failure(
                                            HttpError(
                                                Throwable(error)
                                            )
                                        )
                                    }
                                }
                            }
                            // Reached when the converted body is null, or has neither data nor a
                            // message.
                            return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                        } catch (exception: Exception) {
                            return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                        }
                    }
                }
                if (!response.isSuccessful && response.errorBody() != null) {

                    var error = ErrorMessages.defaultErrorMessage

                    val errHttpError = HttpError(
                        Throwable(response.message()),
                        response.code()
                    )
                    // Same 401 handling as callCategory: preferences are cleared, legacy
                    // preferences migrated again, and the not-logged-in message is returned.
                    if (errHttpError.errorCode == 401) {
                        //unauthorized
                        PreferenceHelper.clearDefaultPrefs()
                        PreferenceHelper.migrateLegacyPrefs()
                        return@fetchFromNetwork Failure(
                            HttpError(Throwable(ErrorMessages.notLoggedInMessage))
                        )
                    } else {
                        try {
                            val err =
                                ValdevelApp.gson.fromJson(
                                    ValdevelApp.gson.toJson(errHttpError),
                                    BaseErrorResponseDao::class.java
                                )
                            if (err.getThrowable() != null && !TextUtils.isEmpty(
                                    err.getThrowable().getDetailMessage()
                                )
                            ) {
                                error = err.getThrowable().getDetailMessage()
                                if (TextUtils.isEmpty(error) || "${error}".equals(".exception",true) || "${error}".equals(".java",true)) {
                                    error =
                                        ErrorMessages.defaultErrorMessage
                                }
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                        return@fetchFromNetwork Failure(
                            HttpError(
                                Throwable(
                                    error
                                )
                            )
                        )
                    }
                }
            } catch (e: Exception){
                var message = e.message
                if ("${message}".equals(".exception",true) || "${message}".equals(".java",true)){
                    message =
                        ErrorMessages.defaultErrorMessage
                }
                return@fetchFromNetwork Failure(HttpError(Throwable(message)))
            }
            // Covers a successful response with a null body, and a failure with no error body.
            Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
        }
    }

    companion object
}
