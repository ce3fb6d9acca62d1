/*
 * Implements SmartgovRepository for the ticket service. Most calls take the token stored under
 * USER_TOKEN (some fall back to AuthUtils' guest token), send one request through ticketApi (also
 * reachable as apiService), and turn the reply into a Success or a Failure. Each reply body is
 * written to JSON and read back as BaseApiDao. A non-null data field means success; otherwise a
 * message equal to or containing "Success" counts as success, and any other message becomes the
 * failure text. A 401 clears stored session preferences and returns a not-logged-in style message.
 * Read calls run inside runCacheNGo under a key built from the url and its parameters, and write
 * calls clear the cached prefixes they affect. Drafts live in a lazily resolved DataSource, and
 * createTicket follows the ticket post with the companion's element file upload.
 */
package app.garrodor.repository

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import app.config2.BaseRepository
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.datasource.DataSource
import app.network.coroutines.HttpResponse
import app.entity.DraftEntity
import app.prefs.DispatcherProvider
import app.prefs.PreferenceHelper
import app.session.UserSession
import app.ticket.api.TicketApiUrls
import co.id.valdevel.data_garrodor.data.DraftGarrodorDao
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import co.id.valdevel.domain_garrodor.data.PublicSearchTicketDomainDao
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import co.id.valdevel.domain_garrodor.data.ResultCommentDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.reflect.TypeToken as TypeCapture
import com.google.gson.reflect.TypeToken as TypeHolder
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_common.data.DraftDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_form_builder.data.RawResultDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import formbuilder.api.AreaFormBuilderApi
import formbuilder.repository.FormBuilderRepositoryImpl
import app.auth.AuthUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ApiAccess
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import result.Failure
import result.Resource
import result.Result
import result.Success
import util.StringUtils
import retrofit2.Response
import smartgov.SmartgovRepository
import ticket.api.TicketApi

/**
 * ticketApi serves every ticket request, both directly and through the apiService alias declared
 * further down. areaFormBuilderApi, also exposed as localDataSource, backs the province options
 * lookups and the queue days call. saveCacheOneDay and saveCacheWithExpiry belong to
 * BaseRepository, as the qualified calls below show.
 */
class SmartgovLiteRepositoryImpl(
    val ticketApi: TicketApi,
    val areaFormBuilderApi: AreaFormBuilderApi): BaseRepository(),
    SmartgovRepository {

    /**
     * Sends note and status as a JSON object to baseUrl + "tickets/" + ticketId. For example,
     * ticketId 42 and status 3 send {"note":…,"status":3} to the tickets/42 path. This block has
     * no try and no 401 branch. Any reply that is not both successful and carrying a body becomes
     * the default error message, and an exception from the request leaves the block to
     * fetchFromNetwork.
     */
    override suspend fun updateTicketStatus(ticketId: Int, status: Int, note: String): Result<BooleanDomainDao> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("note", note)
        jsonObject.addProperty("status", status)
        val body: RequestBody = ValdevelApp.gson.toJson(jsonObject)
            .toRequestBody("application/json".toMediaTypeOrNull())

        return fetchFromNetwork {
            val endPoint = "${TicketApiUrls.baseUrl}tickets/$ticketId"
            val authBearer = ApiAccess.ticketApiHeaders(PreferenceHelper.getString("USER_TOKEN"))

            val response = ticketApi.submitTicketReply(endPoint, authBearer, body)

            val data = response.body()
            // A successful reply with a body is mapped straight to the domain model. Its data and
            // message fields are not inspected here, unlike in the other calls.
            if (response.isSuccessful && data != null) {
                Success(data.mapToDomainModel())
            } else {
                Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
            }
        }
    }

    /**
     * Loads the ticket categories of one agency (dinasId) and caches the mapped list for a day
     * under the endpoint url. For example, dinasId 5 requests baseUrl +
     * "dinas/5/ticket-categories", and that same string is the cache key.
     */
    override suspend fun callCategory(dinasId: Int): Result<List<CategoryDomainDao>> {
        val endPoint = "${TicketApiUrls.baseUrl}dinas/$dinasId/ticket-categories"

        // The endpoint is also the key given to runCacheNGo, and saveCacheOneDay below stores
        // under the same string. The list the block saves therefore sits under the key runCacheNGo
        // was given.
        return runCacheNGo(endPoint,
            object : TypeToken<List<CategoryDomainDao>>() {}.type) {

            val userToken = PreferenceHelper.getString(
                "USER_TOKEN"
            )
            val authBearer = ApiAccess.ticketApiHeaders(userToken)


            // Every path inside this block returns a Result rather than throwing. The outer catch
            // turns transport and parsing exceptions into a Failure that carries a message.
            try {
                val response = ticketApi.getCategories(
                    endPoint, authBearer,
                    true
                )
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        try {
                            // The typed body is written to JSON and read back as BaseApiDao only
                            // so that its generic data and message fields can be checked. The
                            // domain list is still mapped from the typed body.
                            val convertData = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(data),
                                BaseApiDao::class.java
                            )
                            if (convertData != null) {
                                if (convertData.data != null) {
                                    val result = data.mapToDomainModel()
                                    //simpan cache jika respon sukses
                                    if (result.isNotEmpty()) {
                                        // An empty list is still returned as Success but is not
                                        // saved. The next call therefore finds nothing stored
                                        // under the endpoint for it.
                                        saveCacheOneDay(endPoint, ValdevelApp.gson.toJson(result))
                                    }
                                    return@runCacheNGo Success(data.mapToDomainModel())
                                } else if (!TextUtils.isEmpty(convertData.message)) {
                                    // With no data, the message decides the result. Here the test
                                    // is equals ignoring case, so "Success" and "SUCCESS" pass,
                                    // but "Success loaded" becomes a Failure carrying that text.
                                    // Most calls further down use contains instead.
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
                            // Reached when the JSON round trip gives null, or when data is null
                            // and the message is empty.
                            return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                        } catch (exception: Exception) {
                            return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                        }
                    }
                }
                // A successful reply whose body is null matches neither this branch nor the one
                // above. It ends at the default Failure after the try.
                if (!response.isSuccessful && response.errorBody() != null) {

                    var error = ErrorMessages.defaultErrorMessage

                    // Carries the HTTP status text and code. The Throwable's message is also the
                    // text that the Gson round trip below reads back.
                    val errHttpError = HttpError(
                        Throwable(response.message()),
                        response.code()
                    )
                    // A 401 returns the not-logged-in message without looking at any error text.
                    // Here clearDefaultPrefs runs before migrateLegacyPrefs; several later calls
                    // run the same two in the opposite order.
                    if (errHttpError.errorCode == 401) {
                        //unauthorized
                        PreferenceHelper.clearDefaultPrefs()
                        PreferenceHelper.migrateLegacyPrefs()
                        return@runCacheNGo Failure(
                            HttpError(Throwable(ErrorMessages.notLoggedInMessage))
                        )
                    } else {
                        try {
                            // The HttpError is turned into BaseErrorResponseDao through Gson.
                            // throwable.detailMessage then holds the text the Throwable was built
                            // with, that is, response.message(). If the conversion throws, the
                            // default message set above stays.
                            val err =
                                ValdevelApp.gson.fromJson(
                                    ValdevelApp.gson.toJson(errHttpError),
                                    BaseErrorResponseDao::class.java
                                )
                            if (err.throwable != null && !TextUtils.isEmpty(
                                    err.throwable!!.detailMessage
                                )
                            ) {
                                error = err.throwable!!.detailMessage!!
                                // Only a text that is exactly ".exception" or ".java", ignoring
                                // case, is replaced here, because this check uses equals rather
                                // than contains. A status text such as "Not Found" is returned
                                // unchanged.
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
                // When the exception has no message, the checks see the text "null" and match
                // neither pattern. The Failure then carries a Throwable whose message is null.
                var message = e.message
                if ("${message}".equals(".exception",true) || "${message}".equals(".java",true)){
                    message =
                        ErrorMessages.defaultErrorMessage
                }
                return@runCacheNGo Failure(HttpError(Throwable(message)))
            }
            // Reached when a successful reply has no body, or when an unsuccessful reply has no
            // error body.
            Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
        }
    }

    /**
     * Posts a flow step to tickets/flow-data. It uses the same reply handling as callCategory,
     * including the exact "Success" match, but caches nothing. For example, ticketId 7, flowTicket
     * 2 and currentFlowDetailId 15 send a JSON object with those values under the four keys below,
     * plus the description.
     */
    override suspend fun postActionFlow(ticketId: Int,flowTicket: Int, currentFlowDetailId: Int, description: String): Result<BooleanDomainDao> {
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
            val authBearer = ApiAccess.ticketApiHeaders(userToken)

            try {
                val response = ticketApi.submitTicketReply(stringEndPoint,
                    authBearer,
                    body)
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
                                    // A non-null data field is enough for success. The
                                    // BooleanDomainDao comes from the body's own mapper, not from
                                    // the BaseApiDao copy.
                                    return@fetchFromNetwork Success(data.mapToDomainModel())
                                } else if (!TextUtils.isEmpty(convertData.message)) {
                                    val error = "${convertData.message}"
                                    // Only a message equal to "Success", ignoring case, counts as
                                    // success. Any other non-empty message is passed to the caller
                                    // as the failure text.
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
                    // A 401 ends the session the same way as in callCategory: preferences are
                    // cleared, then the not-logged-in message is returned.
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
                            if (err.throwable != null && !TextUtils.isEmpty(
                                    err.throwable!!.detailMessage
                                )
                            ) {
                                // At this point detailMessage is non-empty, so the emptiness test
                                // below can only fail through the exact ".exception" and ".java"
                                // matches.
                                error = err.throwable!!.detailMessage!!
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
                // A null exception message gives a Throwable with a null message, as in
                // callCategory.
                return@fetchFromNetwork Failure(HttpError(Throwable(message)))
            }
            Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
        }
    }



    /**
     * The DataSource is resolved on the first draft lookup only, so the network calls never create
     * it.
     */
    val draftDataSource: Lazy<DataSource> = lazy { KoinDependencyLazy(this, null, null)() as DataSource }

    /**
     * Searches tickets by a free-text query against the tracking url. The result is not cached. A
     * reply with data, or with a message containing "Success", maps to
     * PublicSearchTicketDomainDao.
     */
    override suspend fun publicSearchTicket(query: String): Result<PublicSearchTicketDomainDao> =
        fetchFromNetwork {
            var accessToken: String? = PreferenceHelper.getString2("USER_TOKEN")
            // without a user token the default one is used
            if (TextUtils.isEmpty(accessToken)) accessToken = AuthUtils.getGuestToken()
            val ticketUrl = TicketApiUrls.trackingTicketsUrl
            val tokenMap = ApiAccess.ticketApiHeaders(accessToken)
            // The request runs before the try below. An exception it throws is therefore not
            // converted in this block and goes straight to fetchFromNetwork.
            val mNetworkResult =
                apiService.searchPublicTicket(ticketUrl, tokenMap, query)
            try {
                if (mNetworkResult.isSuccessful && mNetworkResult.body() != null) {
                    // The cast only fixes the mapper's type parameter. The same body is later
                    // asked for its domain model.
                    val mapper = mNetworkResult.body() as DomainMapper<PublicSearchTicketDomainDao>
                    try {
                        val o = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(mapper),
                            BaseApiDao::class.java
                        )
                        if (o != null) {
                            if (o.data != null) {
                                val domain: PublicSearchTicketDomainDao? = mapper.mapToDomainModel()
                                return@fetchFromNetwork Success(mapper.mapToDomainModel())
                            }
                            if (!TextUtils.isEmpty(o.message)) {
                                val errorMessage = "" + o.message
                                // Any message containing "Success" counts, ignoring case. For
                                // example, "Success get data" with null data still returns Success
                                // with whatever mapToDomainModel gives for that body.
                                return@fetchFromNetwork if (errorMessage.contains("Success", true)) Success(
                                    mapper.mapToDomainModel()
                                ) else Failure(HttpError(Throwable(errorMessage)))
                            }
                            return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                        return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    } catch (e: Exception) {
                        return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                }
                if (!mNetworkResult.isSuccessful && mNetworkResult.errorBody() != null) {
                    // The status text and code are read from the raw OkHttp response, which holds
                    // the same values that response.message() and code() return.
                    val raw = mNetworkResult.raw()
                    val error = HttpError(Throwable(raw.message), raw.code)
                    if (error.errorCode == 401) {
                        // On a 401 this call runs migrateLegacyPrefs first, then
                        // clearDefaultPrefs, and returns the not-logged-in message.
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                    }
                    var errorMessage = ErrorMessages.getDefaultErrorMessage()
                    try {
                        val baseErrorResponse = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(error),
                            BaseErrorResponseDao::class.java
                        )
                        if (baseErrorResponse.throwable != null
                            && !TextUtils.isEmpty(baseErrorResponse.throwable!!.detailMessage)
                        ) {
                            errorMessage = baseErrorResponse.throwable!!.detailMessage!!
                            // internal exception details are not shown to the user
                            if (TextUtils.isEmpty(errorMessage)
                                || ("" + errorMessage).contains(".exception", true)
                                || ("" + errorMessage).contains(".java", true)
                            ) {
                                errorMessage = ErrorMessages.getDefaultErrorMessage()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@fetchFromNetwork Failure(HttpError(Throwable(errorMessage)))
                }
                // Reached when a successful reply has no body, or when a failed reply has no error
                // body.
                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            } catch (e: Exception) {
                val message = e.message
                // Here contains is used, so any text holding ".java" or ".exception", such as "at
                // Foo.java:10", becomes the default message. A message like "timeout" is kept.
                val errorMessage =
                    if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)
                    ) ErrorMessages.getDefaultErrorMessage() else message
                Failure(HttpError(Throwable(errorMessage)))
            }
        }

    /**
     * This returns only Success. An unknown id gives an empty DraftGarrodorDomainDao.
     */
    override suspend fun callDraftGarrodor(garrodorId: Long): Result<DraftGarrodorDomainDao> {
        // The lookup runs on the caller's context. Only the final Success is built inside
        // withContext on the cache store's IO dispatcher.
        val draft = draftDataSource.value.fetchById(garrodorId)
        if (draft != null) {
            val formDraft = DraftGarrodorDomainDao()
            try {
                // draft.data holds the DraftGarrodorDao JSON. If parsing throws, formDraft keeps its
                // defaults and is still returned as Success.
                val model = ValdevelApp.gson.fromJson(draft.data, DraftGarrodorDao::class.java)
                // Every field except emailReference comes from the stored entity. emailReference
                // and the four form fields below come from the parsed draft JSON.
                formDraft.draftDomainDao = DraftDomainDao(
                    draft.id,
                    draft.kabKotaId,
                    draft.type,
                    draft.serviceName,
                    draft.serviceId,
                    draft.identity,
                    draft.data,
                    draft.updatedAt,
                    model.emailReference
                )
                formDraft.formResult = model.formResult
                formDraft.dinasId = model.dinasId
                formDraft.description = model.description
                formDraft.attachments = model.attachments
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // formDraft may be only partly filled if parsing stopped on an exception, yet it is
            // still returned as Success.
            return withContext(getCacheStore().getIoDispatcher()) { Success(formDraft) }
        }
        // An unknown id gives a default object rather than a Failure. Callers have to inspect its
        // fields to tell it apart from a real draft.
        return withContext(getCacheStore().getIoDispatcher()) { Success(DraftGarrodorDomainDao()) }
    }

    /**
     * Loads the attachment form for an agency, caching it for a day under its url. The province
     * options load runs first and blocks the calling thread.
     */
    override suspend fun callFormBuilderAttachmentByCategory(dinasId: Int): Result<FormBuilderAttachmentDomainDao> {
        // runBlocking holds the current thread until the options request ends. Only after that
        // does the attachment form request start. The value of this block is not assigned.
        runBlocking {
            val repository = FormBuilderRepositoryImpl(localDataSource)
            val localDaoResult = repository.fetchOptions("Provinsi", null)
            if (localDaoResult is Success) {
                val attachmentForms = localDaoResult.data as ArrayList<*>
            }
            localDaoResult
        }

        // The attachment form url for dinasId is both the request url and the cache key used
        // below.
        val ticketUrl: String = TicketApiUrls.ticketAttachmentFormUrl(dinasId)
        val typeHolder = object : TypeHolder<FormBuilderAttachmentDomainDao>() {}
        return runCacheNGo(ticketUrl, typeHolder.type) {
            val tokenMap = ApiAccess.ticketApiHeaders(PreferenceHelper.getString2("USER_TOKEN"))
            // As in publicSearchTicket, the request sits outside the try. An exception from it is
            // not turned into a Failure in this block.
            val mNetworkResult =
                apiService.getFormBuilderAttachments(ticketUrl, tokenMap)
            try {
                if (mNetworkResult.isSuccessful && mNetworkResult.body() != null) {
                    val mapper = mNetworkResult.body() as DomainMapper<FormBuilderAttachmentDomainDao>
                    try {
                        val o = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(mapper),
                            BaseApiDao::class.java
                        )
                        if (o != null) {
                            if (o.data != null) {
                                val localDomain: FormBuilderAttachmentDomainDao? = mapper.mapToDomainModel()
                                // Only a non-null mapped form is saved. A Success carrying null is
                                // still returned below.
                                if (localDomain != null) {
                                    // the response is cached under its url
                                    BaseRepository.saveCacheOneDay(ticketUrl, ValdevelApp.gson.toJson(localDomain))
                                }
                                return@runCacheNGo Success(mapper.mapToDomainModel())
                            }
                            if (!TextUtils.isEmpty(o.message)) {
                                val errorMessage = "" + o.message
                                // A message containing "Success", ignoring case, counts as success
                                // even without data. Any other non-empty message becomes the
                                // failure text.
                                return@runCacheNGo if (errorMessage.contains("Success", true)) Success(
                                    mapper.mapToDomainModel()
                                ) else Failure(HttpError(Throwable(errorMessage)))
                            }
                            return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                        return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    } catch (e: Exception) {
                        return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                }
                if (!mNetworkResult.isSuccessful && mNetworkResult.errorBody() != null) {
                    val raw = mNetworkResult.raw()
                    val error = HttpError(Throwable(raw.message), raw.code)
                    // A 401 runs migrateLegacyPrefs then clearDefaultPrefs and returns the
                    // not-logged-in message. No error text is parsed in that case.
                    if (error.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                    }
                    var errorMessage = ErrorMessages.getDefaultErrorMessage()
                    try {
                        val baseErrorResponse = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(error),
                            BaseErrorResponseDao::class.java
                        )
                        if (baseErrorResponse.throwable != null
                            && !TextUtils.isEmpty(baseErrorResponse.throwable!!.detailMessage)
                        ) {
                            errorMessage = baseErrorResponse.throwable!!.detailMessage!!
                            // internal exception details are not shown to the user
                            if (TextUtils.isEmpty(errorMessage)
                                || ("" + errorMessage).contains(".exception", true)
                                || ("" + errorMessage).contains(".java", true)
                            ) {
                                errorMessage = ErrorMessages.getDefaultErrorMessage()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@runCacheNGo Failure(HttpError(Throwable(errorMessage)))
                }
                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            } catch (e: Exception) {
                val message = e.message
                val errorMessage =
                    if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)
                    ) ErrorMessages.getDefaultErrorMessage() else message
                Failure(HttpError(Throwable(errorMessage)))
            }
        }
    }



    /**
     * Cancels the ticket with the given id through sendTicketAction at the fixed cancel url. The
     * reply is read with ValdevelApp.defaultGson rather than ValdevelApp.gson. Apart from that,
     * the checks match the calls above: data present, or a message containing "Success".
     */
    override suspend fun cancelTicketById(
        id: Int
    ): Result<BooleanDomainDao> = fetchFromNetwork {
        try {
            val service = apiService.sendTicketAction(
                url = TicketApiUrls.cancelTicketUrl,
                headers = ApiAccess.ticketApiHeaders(PreferenceHelper.getString2("USER_TOKEN")),
                ticketId = id
            )
            if (service.isSuccessful && service.body() != null) {
                val body = service.body()!!
                // The whole try is the returned expression. Both the explicit
                // return@fetchFromNetwork lines and the value of the last if end the block.
                return@fetchFromNetwork try {
                    val defaultAddRes =
                        ValdevelApp.defaultGson.fromJson(ValdevelApp.defaultGson.toJson(body), BaseApiDao::class.java)
                    if (defaultAddRes != null) {
                        if (defaultAddRes.data != null) {
                            return@fetchFromNetwork Success(body.mapToDomainModel() as BooleanDomainDao)
                        }
                        if (!TextUtils.isEmpty(defaultAddRes.message)) {
                            val errorMesage = "" + defaultAddRes.message
                            return@fetchFromNetwork if (errorMesage.contains("Success", true)) {
                                Success(body.mapToDomainModel())
                            } else Failure(HttpError(Throwable(errorMesage)))
                        }
                        // Reached when data is null and the message is empty.
                        Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    } else Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                } catch (e: Exception) {
                    Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            } else if (!service.isSuccessful && service.errorBody() != null) {
                // Retrofit's message() and code() give the status text and code of the underlying
                // response.
                val error = HttpError(Throwable(service.message()), service.code())
                if (error.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                }

                var errorMessage: String? = ErrorMessages.getDefaultErrorMessage()
                try {
                    // The error text is read back from the HttpError through defaultGson.
                    // detailMessage is then the status text passed in above.
                    val baseError = ValdevelApp.defaultGson.fromJson(
                        ValdevelApp.defaultGson.toJson(error), BaseErrorResponseDao::class.java
                    )
                    val e = baseError.throwable
                    if (e != null && !TextUtils.isEmpty(baseError.throwable!!.detailMessage)) {
                        errorMessage = baseError.throwable!!.detailMessage!!
                        if (TextUtils.isEmpty(errorMessage) || ("" + errorMessage).contains(
                                ".exception", true
                            ) || ("" + errorMessage).contains(".java", true)
                        ) {
                            errorMessage = ErrorMessages.getDefaultErrorMessage()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                Failure(
                    HttpError(Throwable(errorMessage))
                )
            } else Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        } catch (e: Exception) {
            // Exceptions from the request or from reading the reply end here. A text containing
            // ".exception" or ".java" becomes the default message; any other text, or null, is
            // passed on.
            val message = e.message
            Failure(
                HttpError(
                    Throwable(
                        if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
                            ErrorMessages.getDefaultErrorMessage()
                        } else message
                    )
                )
            )
        }
    }



    /**
     * Loads one page of a ticket's comments. page is sent as offset and pageSize as limit.
     * forLabelTracking adds isCitizen = 1; otherwise that argument is null. Nothing is cached.
     */
    override suspend fun getCommentsInTicket(
        page: Int,
        pageSize: Int,
        id: Int,
        forLabelTracking: Boolean
    ) = fetchFromNetwork {
        // A stored URL_TARGET_SMARTGOV_LITE sets the host. Otherwise the fallback compares fixed
        // strings: "prod" never equals "dev" or "demo", so the last host is the one used.
        val url = PreferenceHelper.getString2("URL_TARGET_SMARTGOV_LITE").let {
            if (it.isNullOrEmpty()) {
                if ("prod" == "dev") {
                    "https://test-ticket-api.example/"
                } else if ("prod" == "demo") {
                    "https://demo-ticket-api.example/"
                } else {
                    "https://ticket-api.example/"
                }
            } else it
        }
        // For example, id 9 gives host + "tickets/9/comments". The host value is expected to end
        // with a slash.
        val getMessageUrl = StringBuilder().append(
            url
        ).append("tickets/").append(id).append("/comments").toString()
        try {
            val service = apiService.getComments(
                url = getMessageUrl,
                headers = ApiAccess.ticketApiHeaders(PreferenceHelper.getString2("USER_TOKEN")),
                offset = page,
                limit = pageSize,
                isCitizen = if (forLabelTracking) 1 else null
            )
            if (service.isSuccessful && service.body() != null) {
                val body = service.body()!!
                return@fetchFromNetwork try {
                    val defaultAddRes =
                        ValdevelApp.defaultGson.fromJson(ValdevelApp.defaultGson.toJson(body), BaseApiDao::class.java)
                    if (defaultAddRes != null) {
                        if (defaultAddRes.data != null) {
                            // The cast to ResultCommentDomainDao only narrows the mapper's result.
                            // Data present means success.
                            return@fetchFromNetwork Success(body.mapToDomainModel() as ResultCommentDomainDao)
                        }
                        // With no data, a message containing "Success" still maps the body. An
                        // empty message gives the default failure.
                        if (!TextUtils.isEmpty(defaultAddRes.message)) {
                            val errorMesage = "" + defaultAddRes.message
                            return@fetchFromNetwork if (errorMesage.contains("Success", true)) {
                                Success(body.mapToDomainModel())
                            } else Failure(HttpError(Throwable(errorMesage)))
                        } else Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    } else Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                } catch (e: Exception) {
                    Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            } else if (!service.isSuccessful && service.errorBody() != null) {
                val error = HttpError(Throwable(service.message()), service.code())
                // A 401 clears preferences in the migrate-then-clear order and returns the
                // not-logged-in message.
                if (error.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                }

                var errorMessage: String? = ErrorMessages.getDefaultErrorMessage()
                try {
                    val baseError = ValdevelApp.defaultGson.fromJson(
                        ValdevelApp.defaultGson.toJson(error), BaseErrorResponseDao::class.java
                    )
                    val e = baseError.throwable
                    if (e != null && !TextUtils.isEmpty(baseError.throwable!!.detailMessage)) {
                        errorMessage = baseError.throwable!!.detailMessage!!
                        if (TextUtils.isEmpty(errorMessage) || ("" + errorMessage).contains(
                                ".exception", true
                            ) || ("" + errorMessage).contains(".java", true)
                        ) {
                            errorMessage = ErrorMessages.getDefaultErrorMessage()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                Failure(
                    HttpError(Throwable(errorMessage))
                )
            } else {
                // A successful reply without a body, or a failed one without an error body, ends
                // here.
                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }
        } catch (e: Exception) {
            val message = e.message
            Failure(
                HttpError(
                    Throwable(
                        if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
                            ErrorMessages.getDefaultErrorMessage()
                        } else message
                    )
                )
            )
        }
    }


    /**
     * Caches each page of a ticket's history under url + "_" + ticketId + "_" + page. For example,
     * ticket 5, page 2 gives ticketHistoriesUrl + "_5_2". page only shapes the key: the request
     * itself sends just the url, headers and ticketId.
     */
    override suspend fun callTicketHistory(ticketId: Int, page: Int): Result<List<TicketHistoryDomainDao>> {
        val url = TicketApiUrls.ticketHistoriesUrl
        val key = url + "_" + ticketId + "_" + page
        val type = object : TypeCapture<List<TicketHistoryDomainDao>>() {}
        return runCacheNGo(key, type.type) {
            try {
                // The token comes from getString here, where some other calls use getString2 or
                // getValdevelString.
                val response = apiService.getTicketHistory(url, ApiAccess.ticketApiHeaders(PreferenceHelper.getString("USER_TOKEN")), ticketId)
                val isSuccessful = response.isSuccessful
                val rawResponse = response.raw()
                if (isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        try {
                            val gson = ValdevelApp.gson
                            val baseApiDao = gson.fromJson(gson.toJson(body), BaseApiDao::class.java)
                            if (baseApiDao != null) {
                                if (baseApiDao.data != null) {
                                    val message = baseApiDao.message
                                    if (!TextUtils.isEmpty(message)
                                        && ("" + message).contains(".exception", true)
                                        || ("" + message).contains(".java", true)
                                    ) {
                                        return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                                    }
                                    val list = body.mapToDomainModel() as List<*>
                                    // The list is saved through saveCacheWithExpiry with the
                                    // arguments 12 and 10, not through the one-day save that the
                                    // other lists use.
                                    BaseRepository.saveCacheWithExpiry(12, 10, key, gson.toJson(list))
                                    return@runCacheNGo Success(body.mapToDomainModel())
                                }
                                // With no data, a non-empty message always returns a Failure here,
                                // even "Success". Text naming a class becomes the default message,
                                // and Super WhatsApp texts become string resources.
                                if (!TextUtils.isEmpty(baseApiDao.message)) {
                                    var message = "" + baseApiDao.message
                                    if (message.contains(".exception", true) || message.contains(".java", true)) {
                                        message = ErrorMessages.getDefaultErrorMessage()
                                    }
                                    // The match is case-sensitive. A Super WhatsApp message that
                                    // also says "number not valid" gets the number-not-found
                                    // string; any other Super WhatsApp message gets the general
                                    // failure string.
                                    if (message.contains("Super WhatsApp", false)) {
                                        message = if (message.contains("number not valid", false)) {
                                            ValdevelApp.getContext()
                                                .getString(ErrorStringIds.error_message_superwa_number_not_found)
                                        } else {
                                            ValdevelApp.getContext()
                                                .getString(ErrorStringIds.error_message_superwa_failed)
                                        }
                                    }
                                    return@runCacheNGo Failure(HttpError(Throwable(message)))
                                }
                                // The remaining error items are joined with ", ". For example,
                                // messages "a" and "b" give "a, b". Items with a null message are
                                // skipped, and a list with none gives an empty text.
                                if (baseApiDao.errors != null) {
                                    val messages = ArrayList<String>()
                                    for (error in baseApiDao.errors as List<BaseErrorDao>) {
                                        val message = error.message
                                        if (message != null) {
                                            messages.add(message)
                                        }
                                    }
                                    return@runCacheNGo Failure(HttpError(Throwable(messages.joinToString(", "))))
                                }
                                // Reached when data, message and errors are all empty.
                                return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                            return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        } catch (ex: Exception) {
                            return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    }
                }
                if (!response.isSuccessful && response.errorBody() != null) {
                    val httpError = HttpError(Throwable(rawResponse.message), rawResponse.code)
                    // A 401 ends the session differently here: clearToken and clearUserData run,
                    // and the sessionExpired message is returned.
                    if (httpError.errorCode == 401) {
                        PreferenceHelper.clearToken()
                        PreferenceHelper.clearUserData()
                        return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.sessionExpired)))
                    }
                    var message = ErrorMessages.getDefaultErrorMessage()
                    try {
                        val gson = ValdevelApp.gson
                        val errorResponseDao = gson.fromJson(gson.toJson(httpError), BaseErrorResponseDao::class.java)
                        if (errorResponseDao.throwable != null
                            && !TextUtils.isEmpty(errorResponseDao.throwable!!.detailMessage)
                        ) {
                            message = errorResponseDao.throwable!!.detailMessage!!
                            if (TextUtils.isEmpty(message) || ("" + message).contains(".exception", true)
                                || ("" + message).contains(".java", true)
                            ) {
                                message = ErrorMessages.getDefaultErrorMessage()
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // Reached only for non-401 errors. The message is the status text unless it is
                    // empty or names a class.
                    return@runCacheNGo Failure(HttpError(Throwable(message)))
                }
            } catch (ex: Exception) {
                val message = ex.message
                val errorMessage = if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
                    ErrorMessages.getDefaultErrorMessage()
                } else {
                    message
                }
                return@runCacheNGo Failure(HttpError(Throwable(errorMessage)))
            }
            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    }

    /**
     * Loads one page of up to 30 citizen tickets, filtered by keyword and regency. refresh first
     * removes every cached search entry, since all search keys begin with searchTicketPrefix.
     */
    override suspend fun callSearchTickets(refresh: Boolean, keyword: String?, regencyId: Int?, offset: Int): Result<MutableList<TicketDomainDao?>> {
        val url = TicketApiUrls.citizenTicketUrl

        if(refresh) {
            PreferenceHelper.removeWithPrefix(TicketApiUrls.searchTicketPrefix)
        }

        // The key holds every query value. For example, keyword "air", regencyId 3 and offset 60
        // give prefix + url + "_air_3_null_60_30_0". A null keyword or regency appears as the text
        // "null".
        val key = TicketApiUrls.searchTicketPrefix + url + "_" + keyword + "_" + regencyId + "_" + null + "_" + offset + "_" + 30 + "_" + 0
        val type = object : TypeCapture<List<TicketDomainDao>>() {}

        val data: HashMap<String, String> = HashMap()
        data["offset"] = offset.toString()
        // The page size is fixed at 30, matching the 30 inside the cache key.
        data["limit"] = 30.toString()
        data["sort"] = TicketApiUrls.statusPending.toString()
        keyword?.let {
            data["keyword"] = it
        }
        // keyword is added only when non-null. A null regencyId, however, is sent as the text
        // "null".
        data["kabupaten_kota_id"] = regencyId.toString()
        data["saya_kerjakan"] = "0"

        return runCacheNGo(key, type.type) {
            // searchTicketByTicketNumber receives the repository, url, query map and key. The cast
            // only adjusts the Result's type.
            searchTicketByTicketNumber(this, url, data, key) as Result<MutableList<TicketDomainDao?>>
        }
    }


    /**
     * Posts a comment on a ticket, with the given files attached as multipart parts.
     * @return [Result] with [BooleanDomainDao]
     */
    override suspend fun callCreateComment(
        ticketId: Int,
        comment: String,
        listFile: List<String>?,
        type: Int
    ): Result<BooleanDomainDao> {

        /*request*/
        val bodyMap = HashMap<String, RequestBody>()
        // ticketId and type go through textRequestBody, and the comment text through
        // textRequestBodyOf. Each becomes its own form part.
        bodyMap["ticket_id"] = TicketApiUrls.textRequestBody(ticketId)
        bodyMap["comment"] = TicketApiUrls.textRequestBodyOf(comment)
        bodyMap["type"] = TicketApiUrls.textRequestBody(type)
        val fileBody: MutableList<MultipartBody.Part?> = ArrayList()

        if (listFile != null) {
            run {
                var i = 0
                val size = listFile.size
                while (i < size) {
                    val file = listFile[i]
                    // The index is the number of parts already added, so names stay consecutive
                    // when a file gives no part. For example, paths a, b, c where b gives null
                    // become files[0] and files[1].
                    val part: MultipartBody.Part? = TicketApiUrls.filePart("files[" + fileBody.size + "]", file)

                    if (part != null) {
                        fileBody.add(part)
                    }
                    i++
                }
            }
        }

        // All parts are built before the network block runs. sendComment only sends them and reads
        // the reply.
        return fetchFromNetwork {
            sendComment(bodyMap, fileBody)
        }
    }

    /**
     * Sends a comment's fields and files to comments/create. A reply with data, or with the message
     * "Success", is a success; a 401 ends the session as the other calls do.
     */
    private suspend fun sendComment(fields: HashMap<String, RequestBody>, files: List<MultipartBody.Part?>): Result<BooleanDomainDao> {
        // The fields go to createCommentUrl together with the list of file parts, which may be
        // empty.
        val response = apiService.submitTicket(TicketApiUrls.createCommentUrl, ApiAccess.ticketApiHeaders(PreferenceHelper.getString("USER_TOKEN")), fields, files)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val dao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(body), BaseApiDao::class.java)
            // dao?.data also covers a null JSON round trip. The message test is an exact match
            // ignoring case, so "success" passes and "Success saved" does not.
            if (dao?.data != null || "Success".equals(dao?.message, true)) return Success(body.mapToDomainModel())
            // Any other reply with a body fails with its message, or with the default message when
            // that message is empty.
            return Failure(HttpError(Throwable(if (TextUtils.isEmpty(dao?.message)) ErrorMessages.getDefaultErrorMessage() else "" + dao?.message)))
        }
        // The error body is never read here. A 401 ends the session, and every other code, or a
        // successful reply without a body, gives the default message.
        if (response.code() == 401) {
            PreferenceHelper.migrateLegacyPrefs()
            PreferenceHelper.clearDefaultPrefs()
            return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
        }
        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
    }

    /**
     * Cancels a comment by sending {"status":0} to host + "comments/" + id + "/cancel". For
     * example, id 12 gives the comments/12/cancel path. The host is chosen as in
     * getCommentsInTicket, except for its demo entry.
     */
    override suspend fun deleteComment(commentDomainDao: CommentDomainDao): Result<BooleanDomainDao> {
        return fetchFromNetwork {
            val gson = ValdevelApp.gson

            val requestBody: RequestBody = JsonObject().let {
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

            try {
                val response = apiService.updateTicketDetail(
                    baseUrl + "comments/" + commentDomainDao.id + "/cancel",
                    ApiAccess.ticketApiHeaders(PreferenceHelper.getString("USER_TOKEN")),
                    requestBody
                )
                val isSuccessful = response.isSuccessful
                val rawResponse = response.raw()
                if (isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        try {
                            val baseApiDao = gson.fromJson(gson.toJson(body), BaseApiDao::class.java)
                            // The when picks success by data first, then by a message containing
                            // "Success"; anything else gives the default message.
                            return@fetchFromNetwork if (baseApiDao != null) {
                                when {
                                    baseApiDao.data != null -> {
                                        body.mapToDomainModel()
                                        Success(body.mapToDomainModel())
                                    }

                                    !TextUtils.isEmpty(baseApiDao.message) -> {
                                        val message = "" + baseApiDao.message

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
                            return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    }
                }
                if (!response.isSuccessful && response.errorBody() != null) {
                    val httpError = HttpError(Throwable(rawResponse.message), rawResponse.code)
                    // A 401 calls clearToken and clearUserData and returns the sessionExpired
                    // message, the same as callTicketHistory.
                    if (httpError.errorCode == 401) {
                        PreferenceHelper.clearToken()
                        PreferenceHelper.clearUserData()
                        return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.sessionExpired)))
                    }
                    var message = ErrorMessages.getDefaultErrorMessage()
                    try {
                        val errorResponseDao = gson.fromJson(gson.toJson(httpError), BaseErrorResponseDao::class.java)
                        if (errorResponseDao.throwable != null
                            && !TextUtils.isEmpty(errorResponseDao.throwable!!.detailMessage)
                        ) {
                            message = errorResponseDao.throwable!!.detailMessage!!
                            if (TextUtils.isEmpty(message) || ("" + message).contains(".exception", true)
                                || ("" + message).contains(".java", true)
                            ) {
                                message = ErrorMessages.getDefaultErrorMessage()
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    return@fetchFromNetwork Failure(HttpError(Throwable(message)))
                }
            } catch (ex: Exception) {
                val message = ex.message
                val errorMessage = if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
                    ErrorMessages.getDefaultErrorMessage()
                } else {
                    message
                }
                return@fetchFromNetwork Failure(HttpError(Throwable(errorMessage)))
            }
            // Reached when a successful reply has no body, or a failed reply has no error body.
            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    }


    /** The draft source of saveDraftGarrodor, the same instance as draftDataSource. */
    private val dispatcher: Lazy<DataSource> get() = draftDataSource


    /**
     * Loads the queue days for id through localDataSource.getCallDays with "oss_api". runBlocking
     * holds the thread until the call ends. Only a Success from fetchNetworkCall fills the list.
     * Any other result, whatever its message, becomes the data-not-found Failure.
     */
    override suspend fun callDays(id: Int): Result<MutableList<QueueDaysDomainDao>?> {
        var vResultSuccess = false
        val list = ArrayList<QueueDaysDomainDao>()
        runBlocking {
            executeNetworkCall {
                val r = fetchNetworkCall(object : NetworkCall<MutableList<QueueDaysDomainDao>?, CallDaysDao> {
                    override suspend fun createCall(): Response<HttpResponse<CallDaysDao>> {
                        return localDataSource.getCallDays(id, "oss_api")
                    }
                }, null)
                // vResultSuccess and list are written inside the blocking block and read after
                // runBlocking returns, so both are final by then.
                if (r is Success) {
                    vResultSuccess = true
                    list.addAll(r.data as List<QueueDaysDomainDao>)
                }
                r
            }
        }
        return if (vResultSuccess) {
            withContext(getCacheStore().dispatcher) {
                Success(list)
            }
        } else {
            Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
        }
    }

    /**
     * Loads the queue sessions for a regency and ticket category. Three filter strings are passed
     * as separate arguments, and nothing is cached. For example, kabKotaId "32" gives
     * "antrianschedule.kabupatenkotaid|eq|32", and a null id gives the same text ending in "null".
     * queueFilter is passed unchanged.
     */
    override suspend fun callQueueSession(
        kabKotaId: String?,
        ticketCategoryId: String?,
        queueFilter: String?
    ): Result<List<QueueSessionDomainDao>> {
        return fetchFromNetwork {
            val restPath = TicketApiUrls.currentDateSchedulesUrl
            // This call builds its headers with jsonHeaders, not ticketApiHeaders.
            val headers = ApiAccess.jsonHeaders(
                PreferenceHelper.getString2(
                    "USER_TOKEN"
                )
            )
            val filters1 = "antrianschedule.kabupatenkotaid|eq|$kabKotaId"
            val filters2 = "antrianschedule.ticketcategoryid|eq|$ticketCategoryId"
            val filters3 = queueFilter
            try {
                val response = apiService.getQueueSessions(
                    restPath,
                    headers,
                    filters1,
                    filters2,
                    filters3
                )
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val domainMapper = response.body()!!
                        try {
                            val gson = ValdevelApp.getGson()
                            val data =
                                gson.fromJson(gson.toJson(domainMapper), BaseApiDao::class.java) as BaseApiDao<*>?
                            if (data != null) {
                                if (data.data != null) {
                                    val messageError = data.message
                                    if (!TextUtils.isEmpty(messageError)
                                        && ("" + messageError).contains(".exception", true)
                                        || ("" + messageError).contains(".java", true)
                                    ) {
                                        return@fetchFromNetwork Failure(
                                            HttpError(
                                                throwable = Throwable(
                                                    ErrorMessages.getDefaultErrorMessage()
                                                )
                                            )
                                        )
                                    } else {
                                        val sessions = domainMapper.mapToDomainModel() as List<QueueSessionDomainDao>
                                        return@fetchFromNetwork Success(domainMapper.mapToDomainModel())
                                    }
                                } else if (!TextUtils.isEmpty(data.message)) {
                                    // As in callTicketHistory, a non-empty message without data is
                                    // always a Failure. Class-like text becomes the default
                                    // message, and Super WhatsApp texts become string resources.
                                    var messageError = "" + data.message
                                    if (messageError.contains(".exception", true)
                                        || messageError.contains(".java", true)
                                    ) {
                                        messageError = ErrorMessages.getDefaultErrorMessage()
                                    }

                                    if(messageError.contains("Super WhatsApp")) {
                                        messageError = if(messageError.contains("number not valid")) {
                                            ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_number_not_found)
                                        } else {
                                            ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_failed)
                                        }
                                    }

                                    return@fetchFromNetwork Failure(
                                        HttpError(throwable = Throwable(messageError))
                                    )
                                } else if (data.errors != null) {
                                    val errors = ArrayList<String>()
                                    // A null error item fails at !!, and the catch of this inner
                                    // try turns that into the default message.
                                    for (baseErrorDao in data.errors as List<BaseErrorDao?>) {
                                        val message1 = baseErrorDao!!.message
                                        if (message1 != null) {
                                            errors.add(message1)
                                        }
                                    }

                                    return@fetchFromNetwork Failure(
                                        HttpError(
                                            throwable = Throwable(
                                                errors.joinToString(
                                                    ", "
                                                )
                                            )
                                        )
                                    )
                                } else {
                                    return@fetchFromNetwork Failure(
                                        HttpError(
                                            throwable = Throwable(
                                                ErrorMessages.getDefaultErrorMessage()
                                            )
                                        )
                                    )
                                }
                            }

                            return@fetchFromNetwork Failure(
                                HttpError(
                                    throwable = Throwable(
                                        ErrorMessages.getDefaultErrorMessage()
                                    )
                                )
                            )
                        } catch (e: Exception) {
                            return@fetchFromNetwork Failure(
                                HttpError(throwable = Throwable(ErrorMessages.getDefaultErrorMessage()))
                            )
                        }
                    }
                }

                var errorResponse: BaseErrorResponseDao
                if (!response.isSuccessful && response.errorBody() != null) {
                    val e = HttpError(throwable = Throwable(response.message()), errorCode = response.code())
                    // The return covers the whole if, so both the 401 branch and the error-text
                    // branch end the block.
                    return@fetchFromNetwork if (e.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        Failure(
                            HttpError(
                                throwable = Throwable(
                                    ErrorMessages.getNotLoggedInMessage()
                                )
                            )
                        )
                    } else {
                        var errorBaseResponse: String? = ErrorMessages.getDefaultErrorMessage()
                        try {
                            val gson = ValdevelApp.getGson()
                            errorResponse =
                                gson.fromJson(gson.toJson(e), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
                            if (errorResponse.throwable != null && !TextUtils.isEmpty(errorResponse.throwable!!.detailMessage)) {
                                errorBaseResponse =
                                    errorResponse.throwable!!.detailMessage
                                if (TextUtils.isEmpty(errorBaseResponse)
                                    || ("" + errorBaseResponse).contains(".exception", true)
                                    || ("" + errorBaseResponse).contains(".java", true)
                                ) {
                                    errorBaseResponse = ErrorMessages.getDefaultErrorMessage()
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        Failure(
                            HttpError(
                                throwable = Throwable(errorBaseResponse)
                            )
                        )
                    }
                }

                return@fetchFromNetwork Failure(
                    HttpError(
                        throwable = Throwable(
                            ErrorMessages.getDefaultErrorMessage()
                        )
                    )
                )
            } catch (e: Exception) {
                val message = e.message
                // StringUtils.concatMatches takes the place of the String.contains checks the
                // other calls use, and picks between the default message and the raw text.
                val messageErr = if (StringUtils.concatMatches(
                        "",
                        message,
                        ".exception",
                        true
                    ) || StringUtils.concatMatches(
                        "",
                        message,
                        ".java",
                        true
                    )
                ) {
                    ErrorMessages.getDefaultErrorMessage()
                } else {
                    message
                }

                return@fetchFromNetwork Failure(
                    HttpError(throwable = Throwable(messageErr))
                )
            }
        }
    }

    /**
     * Sends status and note as JSON for the attachment id. callAttachmentApprovalRequest performs
     * the request, and its result is cast to the boolean result type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun approveAttachment(attachmentId: Int, status: Int, note: String): Result<BooleanDomainDao> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("status", status)
        jsonObject.addProperty("note", note)
        val body = ValdevelApp.gson.toJson(jsonObject).toRequestBody("application/json".toMediaTypeOrNull())
        return fetchFromNetwork { callAttachmentApprovalRequest(attachmentId, body) as Result<BooleanDomainDao> }
    }

    /**
     * Updates one attachment of a ticket with fields at index 0 and at most one file. For example,
     * attachmentId 4, categoryAttachmentId 9 and status 1 give attachment_id[0]=4,
     * category_attachment_id[0]=9 and status[0]=1. files[0] is added only when filePart returns a
     * part for filePath.
     */
    override suspend fun callUpdateAttachment(
        ticketId: Int,
        attachment: AttachmentDomainDao,
        filePath: String,
        status: Int
    ): Result<BooleanDomainDao> {
        val textTypeMap = HashMap<String, RequestBody>()
        textTypeMap["attachment_id[0]"] =
            TicketApiUrls.textRequestBody(attachment.attachmentId)
        textTypeMap["category_attachment_id[0]"] =
            TicketApiUrls.textRequestBody(attachment.categoryAttachmentId)
        textTypeMap["status[0]"] = TicketApiUrls.textRequestBody(
            status
        )
        val filePathList = ArrayList<MultipartBody.Part>()
        val adr =
            TicketApiUrls.filePart("files[0]", filePath)
        if (adr != null) {
            filePathList.add(adr)
        }
        return fetchFromNetwork {
            // This url starts from ApiAccess.ticketApiBase() rather than TicketApiUrls, and ends
            // in tickets/update-attachment/ + ticketId.
            val restPath = "${ApiAccess.ticketApiBase()}tickets/update-attachment/$ticketId"
            val headers = ApiAccess.ticketApiHeaders(
                PreferenceHelper.getString2(
                    "USER_TOKEN"
                )
            )
            try {
                val response = apiService.updateTicket(restPath, headers, textTypeMap, filePathList)
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val domainMapper = response.body()!!
                        try {
                            val gson = ValdevelApp.getGson()
                            val data =
                                gson.fromJson(gson.toJson(domainMapper), BaseApiDao::class.java) as BaseApiDao<*>?
                            if (data != null) {
                                if (data.data != null) {
                                    val result = domainMapper.mapToDomainModel() as BooleanDomainDao
                                    return@fetchFromNetwork Success(
                                        domainMapper.mapToDomainModel()
                                    )
                                } else if (!TextUtils.isEmpty(data.message)) {
                                    val messageError = "" + data.message
                                    // Without data, a message containing "Success" still succeeds.
                                    // Any other message is the failure text, with no class-name
                                    // check here.
                                    return@fetchFromNetwork if (messageError.contains("Success", true)) {
                                        Success(
                                            domainMapper.mapToDomainModel()
                                        )
                                    } else {
                                        Failure(
                                            HttpError(
                                                throwable = Throwable(messageError)
                                            )
                                        )
                                    }
                                } else {
                                    return@fetchFromNetwork Failure(
                                        HttpError(
                                            throwable = Throwable(
                                                ErrorMessages.getDefaultErrorMessage()
                                            )
                                        )
                                    )
                                }
                            }

                            return@fetchFromNetwork Failure(
                                HttpError(
                                    throwable = Throwable(
                                        ErrorMessages.getDefaultErrorMessage()
                                    )
                                )
                            )
                        } catch (e: Exception) {
                            return@fetchFromNetwork Failure(
                                HttpError(throwable = Throwable(ErrorMessages.getDefaultErrorMessage()))
                            )
                        }
                    }
                }

                var errorResponse: BaseErrorResponseDao
                if (!response.isSuccessful && response.errorBody() != null) {
                    val e = HttpError(throwable = Throwable(response.message()), errorCode = response.code())
                    // A 401 clears preferences in migrate-then-clear order. Other codes give the
                    // status text unless it is empty or names a class.
                    return@fetchFromNetwork if (e.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        Failure(
                            HttpError(
                                throwable = Throwable(
                                    ErrorMessages.getNotLoggedInMessage()
                                )
                            )
                        )
                    } else {
                        var errorBaseResponse: String? = ErrorMessages.getDefaultErrorMessage()
                        try {
                            val gson = ValdevelApp.getGson()
                            errorResponse =
                                gson.fromJson(gson.toJson(e), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
                            if (errorResponse.throwable != null && !TextUtils.isEmpty(errorResponse.throwable!!.detailMessage)) {
                                errorBaseResponse =
                                    errorResponse.throwable!!.detailMessage
                                if (TextUtils.isEmpty(errorBaseResponse)
                                    || ("" + errorBaseResponse).contains(".exception", true)
                                    || ("" + errorBaseResponse).contains(".java", true)
                                ) {
                                    errorBaseResponse = ErrorMessages.getDefaultErrorMessage()
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        Failure(
                            HttpError(
                                throwable = Throwable(errorBaseResponse)
                            )
                        )
                    }
                }

                return@fetchFromNetwork Failure(
                    HttpError(
                        throwable = Throwable(
                            ErrorMessages.getDefaultErrorMessage()
                        )
                    )
                )
            } catch (e: Exception) {
                val message = e.message
                val messageErr = if (StringUtils.concatMatches(
                        "",
                        message,
                        ".exception",
                        true
                    ) || StringUtils.concatMatches(
                        "",
                        message,
                        ".java",
                        true
                    )
                ) {
                    ErrorMessages.getDefaultErrorMessage()
                } else {
                    message
                }

                return@fetchFromNetwork Failure(
                    HttpError(throwable = Throwable(messageErr))
                )
            }
        }
    }

	/**
	 * Loads per-agency service totals for a dashboard. Without subProvinceId the path names only
	 * areaId; with it, the path names areaId and subProvinceId. Both branches pick the host the
	 * same way. The cache key adds "_" and the current year, so each year keeps its own entry.
	 */
	override suspend fun callOPDStructure(areaId: Int, subProvinceId: Int?): Result<List<OpdDomainDao>> {
		val calendar: Calendar = Calendar.getInstance()
		val currentYear: Int = calendar.get(Calendar.YEAR)
		var urlSpecific: String = ""
		if (subProvinceId == null) {
			val targetUrl: String? = PreferenceHelper.getValdevelString("URL_TARGET_SMARTGOV_LITE")
			urlSpecific = (if (targetUrl.isNullOrEmpty()) {
				if ("prod" == "dev") {
					"https://test-ticket-api.example/"
				} else if ("prod" == "demo") {
					"https://demo-api.example/"
				} else {
					"https://ticket-api.example/"
				}
			} else {
				targetUrl
			}) + "admin/dashboard/total-pelayanan/opd/" + areaId
		} else {
			val targetUrl: String? = PreferenceHelper.getValdevelString("URL_TARGET_SMARTGOV_LITE")
			urlSpecific = (if (targetUrl.isNullOrEmpty()) {
				if ("prod" == "dev") {
					"https://test-ticket-api.example/"
				} else if ("prod" == "demo") {
					"https://demo-api.example/"
				} else {
					"https://ticket-api.example/"
				}
			} else {
				targetUrl
			}) + "admin/dashboard/total-pelayanan/kabupaten-kota/" + areaId + "/opd/" + subProvinceId
		}
		// For example, areaId 3 without a subProvinceId gives the area url ending in 3, followed
		// by "_" and the current year.
		val cacheKey: String = urlSpecific + "_" + currentYear

		// With no stored user token, the guest token from AuthUtils is sent instead.
		var token: String? = PreferenceHelper.getValdevelString("USER_TOKEN")
		if (token.isNullOrEmpty()) {
			token = AuthUtils.getGuestToken()
		}
		val listType = object : TypeToken<List<OpdDomainDao?>?>() {}.getType()
		val result: Result<List<OpdDomainDao>> = runCacheNGo<List<OpdDomainDao>>(
			cacheKey,
			listType
		) {
			val headers = ApiAccess.ticketApiHeaders(token)

			try {
				// The current year and 1 are sent as the request's last two arguments.
				val response = apiService.getOpds(urlSpecific, headers, currentYear, 1)
				if (response.isSuccessful) {
					val body = response.body()
					if (body != null) {
						try {
							val gson: Gson = ValdevelApp.gson
							val baseApiDao: BaseApiDao<*>? = gson.fromJson(
								gson.toJson(body),
								BaseApiDao::class.java
							)
							if (baseApiDao != null) {
								if (baseApiDao.`data` != null) {
									val dataMessage: String? = baseApiDao.message
									if (!TextUtils.isEmpty(dataMessage)
										&& ("" + dataMessage).contains(".exception", ignoreCase = true)
										|| ("" + dataMessage).contains(".java", ignoreCase = true)
									) {
										return@runCacheNGo Failure(
											HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
										)
									}
									// Unlike callCategory and callNotification, the mapped list is
									// saved even when it is empty.
									val opds: List<OpdDomainDao> = body.mapToDomainModel()
									// Cache the mapped list for later reuse
									saveCacheOneDay(
										cacheKey,
										gson.toJson(opds)
									)
									return@runCacheNGo Success(body.mapToDomainModel())
								}
								// A non-empty message without data is always a Failure. It gets
								// the same class-name and Super WhatsApp handling as
								// callTicketHistory.
								if (!TextUtils.isEmpty(baseApiDao.message)) {
									var message: String = "" + baseApiDao.message
									if (message.contains(".exception", ignoreCase = true)
										|| message.contains(".java", ignoreCase = true)
									) {
										message = ErrorMessages.getDefaultErrorMessage()
									}
									if (message.contains("Super WhatsApp")) {
										message = if (message.contains("number not valid")) {
											ValdevelApp.getAppContext()
												.getString(ErrorStringIds.error_message_superwa_number_not_found)
										} else {
											ValdevelApp.getAppContext()
												.getString(ErrorStringIds.error_message_superwa_failed)
										}
									}
									return@runCacheNGo Failure(HttpError(Throwable(message)))
								}
								if (baseApiDao.errors != null) {
									val errorMessages: List<String> =
										(baseApiDao.errors as List<BaseErrorDao>).mapNotNull { it.message }
									return@runCacheNGo Failure(
										HttpError(Throwable(errorMessages.joinToString(", ")))
									)
								}
								return@runCacheNGo Failure(
									HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
								)
							}
							return@runCacheNGo Failure(
								HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
							)
						} catch (e: Exception) {
							return@runCacheNGo Failure(
								HttpError(
									Throwable(
										ErrorMessages.getDefaultErrorMessage()
									)
								)
							)
						}
					}
				}

				if (!response.isSuccessful && response.errorBody() != null) {
					val err = HttpError(Throwable(response.message()), response.code())
					// A 401 clears preferences in migrate-then-clear order and returns the
					// not-logged-in message.
					if (err.errorCode == 401) {
						PreferenceHelper.migrateLegacyPrefs()
						PreferenceHelper.clearDefaultPrefs()
						return@runCacheNGo Failure(
							HttpError(Throwable(ErrorMessages.getNotLoggedInMessage()))
						)
					}
					var message: String =
						ErrorMessages.getDefaultErrorMessage()
					try {
						val gson: Gson = ValdevelApp.gson
						val baseResponseDao = gson.fromJson(
							gson.toJson(err), BaseErrorResponseDao::class.java
						)
						if (baseResponseDao.`throwable`
							!= null && !TextUtils.isEmpty(baseResponseDao.`throwable`!!.detailMessage)
						) {
							message = baseResponseDao.`throwable`!!.detailMessage!!
							if (TextUtils.isEmpty(message)
								|| ("" + message).contains(".exception", ignoreCase = true)
								|| ("" + message).contains(".java", ignoreCase = true)
							) {
								message = ErrorMessages.getDefaultErrorMessage()
							}
						}
					} catch (ex: Exception) {
						ex.printStackTrace()
					}
					return@runCacheNGo Failure(HttpError(Throwable(message)))
				}
			} catch (e: Exception) {
				val exceptionMessage: String? = e.message
				val message: String? = if (("" + exceptionMessage).contains(".exception", ignoreCase = true)
					|| ("" + exceptionMessage).contains(".java", ignoreCase = true)
				) {
					ErrorMessages.getDefaultErrorMessage()
				} else {
					exceptionMessage
				}
				return@runCacheNGo Failure(HttpError(Throwable(message)))
			}
			Failure(
				HttpError(
					Throwable(ErrorMessages.getDefaultErrorMessage())
				)
			)
		}

		return result
	}

	/**
	 * Marks notification id as read. On success it clears the cached citizen and officer
	 * notification pages, so the next callNotification does not find the old read state under its
	 * keys.
	 */
	override suspend fun readNotification(id: Int): Result<Boolean> {
		return fetchFromNetwork {
			val headers = ApiAccess.ticketApiHeaders(PreferenceHelper.getValdevelString("USER_TOKEN"))

			try {
				val response = apiService.markNotificationRead(
					TicketApiUrls.markNotificationsReadUrl,
					headers,
					id
				)
				if (response.isSuccessful) {
					val body = response.body()
					if (body != null) {
						try {
							val gson: Gson = ValdevelApp.gson
							val baseApiDao: BaseApiDao<*>? = gson
								.fromJson<BaseApiDao<*>>(
									gson.toJson(
										body
									),
									BaseApiDao::class.java
								)
							if (baseApiDao != null) {
								if (baseApiDao.`data` != null) {
									val data: Boolean = body.mapToDomainModel()
									// callNotification builds its keys as url + "_" + page + "_" +
									// limit, so removing by the url prefix drops every cached page
									// of both lists.
									PreferenceHelper.removeWithPrefix(TicketApiUrls.citizenNotificationsUrl)
									PreferenceHelper.removeWithPrefix(TicketApiUrls.officerNotificationsUrl)
									return@fetchFromNetwork Success(body.mapToDomainModel())
								}
								if (!TextUtils.isEmpty(baseApiDao.message)) {
									val dataMessage: String = "" + baseApiDao.message
									// Without data, a message containing "Success" is still a
									// Success, but the notification caches are not cleared on that
									// path.
									return@fetchFromNetwork if (dataMessage.contains(
											"Success",
											ignoreCase = true
										)
									) {
										Success(body.mapToDomainModel())
									} else {
										Failure(HttpError(Throwable(dataMessage)))
									}
								}
								return@fetchFromNetwork Failure(
									HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
								)
							}
							return@fetchFromNetwork Failure(
								HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
							)
						} catch (e: Exception) {
							return@fetchFromNetwork Failure(
								HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
							)
						}
					}
				}

				if (!response.isSuccessful && response.errorBody() != null) {
					val err = HttpError(Throwable(response.message()), response.code())
					// A 401 clears preferences in migrate-then-clear order, the same as the other
					// ticket calls.
					if (err.errorCode == 401) {
						PreferenceHelper.migrateLegacyPrefs()
						PreferenceHelper.clearDefaultPrefs()
						return@fetchFromNetwork Failure(
							HttpError(Throwable(ErrorMessages.getNotLoggedInMessage()))
						)
					}
					var message: String = ErrorMessages.getDefaultErrorMessage()
					try {
						val gson: Gson = ValdevelApp.gson
						val baseResponseDao = gson
							.fromJson<BaseErrorResponseDao>(
								gson.toJson(err),
								BaseErrorResponseDao::class.java
							)
						if (baseResponseDao.`throwable` != null && !TextUtils.isEmpty(
								baseResponseDao.`throwable`!!.detailMessage
							)
						) {
							message = baseResponseDao.`throwable`!!.detailMessage!!
							if (TextUtils.isEmpty(message) || ("" + message).contains(
									".exception",
									ignoreCase = true
								) || ("" + message).contains(".java", ignoreCase = true)
							) {
								message = ErrorMessages.getDefaultErrorMessage()
							}
						}
					} catch (ex: Exception) {
						ex.printStackTrace()
					}
					return@fetchFromNetwork Failure(HttpError(Throwable(message)))
				}
			} catch (e: Exception) {
				val exceptionMessage: String? = e.message
				val message: String? = if (("" + exceptionMessage).contains(".exception", ignoreCase = true)
					|| ("" + exceptionMessage).contains(".java", ignoreCase = true)
				) {
					ErrorMessages.getDefaultErrorMessage()
				} else {
					exceptionMessage
				}
				return@fetchFromNetwork Failure(HttpError(Throwable(message)))
			}
			Failure(
				HttpError(
					Throwable(ErrorMessages.getDefaultErrorMessage())
				)
			)
		}
	}

    // The citizen and officer notification lists and marking a notification read. Both requests
    // send the token stored under "USER_TOKEN".

    override suspend fun callNotification(
        page: Int,
        limit: Int,
        isCitizen: Boolean,
    ): Resource<List<NotificationDomainDao>> {
        // isCitizen picks between the citizen list and the officer list. Each has its own url and
        // so its own cache prefix.
        val url = if (isCitizen) TicketApiUrls.citizenNotificationsUrl else TicketApiUrls.officerNotificationsUrl
        // For example, page 1 and limit 20 give url + "_1_20". That is why removing by url clears
        // all pages of one list.
        val cacheKey = "${url}_${page}_$limit"

        // Drop the cached pages of this list before loading it again
        if (ValdevelApp.notificationCount() > 0) {
            // When notificationCount is zero, the cached pages stay in place.
            PreferenceHelper.removeWithPrefix(url)
        }

        val typeToken = object : TypeToken<List<NotificationDomainDao>>() {}
        return runCacheNGo(cacheKey, typeToken.type) {
            try {
                val response = ticketApi.getNotifications(
                    url = url,
                    headers = ApiAccess.ticketApiHeaders(PreferenceHelper.getString("USER_TOKEN")),
                    offset = page,
                    perPage = limit,
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        try {
                            val gson = ValdevelApp.gson
                            val dao = gson.fromJson(gson.toJson(body), BaseApiDao::class.java) as BaseApiDao<*>?
                            if (dao != null) {
                                if (dao.data != null) {
                                    val list = body.mapToDomainModel()
                                    // Only a non-empty list is saved. An empty page is returned as
                                    // Success but leaves no cache entry.
                                    if (list.size > 0) {
                                        BaseRepository.saveCacheOneDay(cacheKey, gson.toJson(list))
                                    }
                                    return@runCacheNGo Success(body.mapToDomainModel())
                                }
                                if (!TextUtils.isEmpty(dao.message)) {
                                    val message = "" + dao.message
                                    return@runCacheNGo if (message.contains("Success", true)) {
                                        Success(body.mapToDomainModel())
                                    } else {
                                        Failure(HttpError(Throwable(message)))
                                    }
                                }
                                return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                            }
                            return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        } catch (e: Exception) {
                            return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                    }
                }
                if (!response.isSuccessful && response.errorBody() != null) {
                    val error = HttpError(Throwable(response.raw().message), response.raw().code)
                    // For this list a 401 calls clearUserData and clearSession and returns
                    // unauthorizedMessage, not the not-logged-in message.
                    if (error.errorCode == 401) {
                        PreferenceHelper.clearUserData()
                        PreferenceHelper.clearSession()
                        return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.unauthorizedMessage)))
                    }
                    var errorMessage = ErrorMessages.defaultMessage()
                    try {
                        val gson = ValdevelApp.gson
                        val dao = gson.fromJson(gson.toJson(error), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
                        if (dao.throwable != null && !TextUtils.isEmpty(dao.throwable!!.detailMessage)) {
                            errorMessage = dao.throwable!!.detailMessage!!
                            // Technical exception text is replaced by the generic message
                            if (TextUtils.isEmpty(errorMessage) || ("" + errorMessage).contains(".exception", true) ||
                                ("" + errorMessage).contains(".java", true)
                            ) {
                                errorMessage = ErrorMessages.defaultMessage()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@runCacheNGo Failure(HttpError(Throwable(errorMessage)))
                }
            } catch (e: Exception) {
                val message = e.message
                // StringUtils.concatContains replaces the plain contains checks here. A matching
                // text becomes the default message, and any other text is passed on.
                val errorMessage = if (StringUtils.concatContains("", message, ".exception", true) ||
                    StringUtils.concatContains("", message, ".java", true)
                ) ErrorMessages.defaultMessage() else message
                return@runCacheNGo Failure(HttpError(Throwable(errorMessage)))
            }
            Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        }
    }

    /**
     * Marks the notifications of a ticket as read, using ticketApi.updateTicketStatus with the
     * read-by-id url and the ticket id. On a reply with data, both notification caches are
     * cleared, as in readNotification.
     */
    override suspend fun readNotificationByTicketId(ticketId: Int): Resource<Boolean> {
        return fetchFromNetwork {
            try {
                val response = ticketApi.updateTicketStatus(
                    url = TicketApiUrls.markNotificationReadByIdUrl,
                    headers = ApiAccess.ticketApiHeaders(PreferenceHelper.getString("USER_TOKEN")),
                    ticketId = ticketId,
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        try {
                            val gson = ValdevelApp.gson
                            val dao = gson.fromJson(gson.toJson(body), BaseApiDao::class.java) as BaseApiDao<*>?
                            if (dao != null) {
                                if (dao.data != null) {
                                    body.mapToDomainModel()
                                    // Cached notification lists are cleared after a notification is read
                                    PreferenceHelper.removeWithPrefix(TicketApiUrls.citizenNotificationsUrl)
                                    PreferenceHelper.removeWithPrefix(TicketApiUrls.officerNotificationsUrl)
                                    return@fetchFromNetwork Success(body.mapToDomainModel())
                                }
                                if (!TextUtils.isEmpty(dao.message)) {
                                    val message = "" + dao.message
                                    // A message containing "Success" returns Success without
                                    // clearing the notification caches.
                                    return@fetchFromNetwork if (message.contains("Success", true)) {
                                        Success(body.mapToDomainModel())
                                    } else {
                                        Failure(HttpError(Throwable(message)))
                                    }
                                }
                                return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                            }
                            return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        } catch (e: Exception) {
                            return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                    }
                }
                if (!response.isSuccessful && response.errorBody() != null) {
                    val error = HttpError(Throwable(response.raw().message), response.raw().code)
                    // A 401 is handled as in callNotification: clearUserData, clearSession, then
                    // unauthorizedMessage.
                    if (error.errorCode == 401) {
                        PreferenceHelper.clearUserData()
                        PreferenceHelper.clearSession()
                        return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.unauthorizedMessage)))
                    }
                    var errorMessage = ErrorMessages.defaultMessage()
                    try {
                        val gson = ValdevelApp.gson
                        val dao = gson.fromJson(gson.toJson(error), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
                        if (dao.throwable != null && !TextUtils.isEmpty(dao.throwable!!.detailMessage)) {
                            errorMessage = dao.throwable!!.detailMessage!!
                            // Technical exception text is replaced by the generic message
                            if (TextUtils.isEmpty(errorMessage) || ("" + errorMessage).contains(".exception", true) ||
                                ("" + errorMessage).contains(".java", true)
                            ) {
                                errorMessage = ErrorMessages.defaultMessage()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@fetchFromNetwork Failure(HttpError(Throwable(errorMessage)))
                }
            } catch (e: Exception) {
                val message = e.message
                val errorMessage = if (StringUtils.concatContains("", message, ".exception", true) ||
                    StringUtils.concatContains("", message, ".java", true)
                ) ErrorMessages.defaultMessage() else message
                return@fetchFromNetwork Failure(HttpError(Throwable(errorMessage)))
            }
            Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        }
    }


    // The ticket detail call, wrapped in fetchFromNetwork and returning a Result (the comment call
    // of this part waits in SmartgovLiteRepositoryImpl.8.kt).

    // The APIs and the draft source under the names the members below use.
    val apiService: TicketApi get() = ticketApi
    val localDataSource: AreaFormBuilderApi get() = areaFormBuilderApi
    /**
     * A view of draftDataSource typed as Lazy<*>. Reading value through it resolves the same
     * DataSource.
     */
    val lazyValue: Lazy<*> get() = draftDataSource

    /**
     * Fetches one ticket from ticketDetailUrl + TicketID; for example, id 15 appends "15". Nothing
     * is cached. The province options load blocks the thread first, and only then does the session
     * check run.
     */
    override suspend fun callDetailTicketById(TicketID: Int): Result<TicketDomainDao> {
        // Province options are loaded first; the result is not used further
        runBlocking {
            val data = FormBuilderRepositoryImpl(localDataSource).fetchOptions("Provinsi", null)
            if (data is Success) {
                val list = data.data as ArrayList<*>
            }
            data
        }
        // With neither a citizen user nor an officer in UserSession, the call fails with the
        // not-logged-in message and sends no request.
        if (UserSession.getUserDomainDao() == null && UserSession.getOfficerDomainDao() == null) {
            return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
        }

        val data = fetchFromNetwork {
            val url = TicketApiUrls.ticketDetailUrl + TicketID
            val map = ApiAccess.ticketApiHeaders(PreferenceHelper.getString("USER_TOKEN"))

            try {
                val responses = apiService.getTicket(url, map)
                val rawResponse = responses.raw()
                if (responses.isSuccessful && responses.body() != null) {
                    // The body is treated as a plain DomainMapper. Each success path casts its
                    // mapped value to TicketDomainDao.
                    val body = responses.body() as DomainMapper<*>
                    try {

                        val baseApiDao: BaseApiDao<*>? =
                            ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(body), BaseApiDao::class.java)
                        if (baseApiDao != null) {
                            if (baseApiDao.data != null) {
                                return@fetchFromNetwork Success(body.mapToDomainModel() as TicketDomainDao)
                            } else {
                                if (!TextUtils.isEmpty(baseApiDao.message)) {
                                    val str = baseApiDao.message.toString() + ""
                                    // A message containing "Success", ignoring case, still maps
                                    // the body into a ticket. Any other message becomes the
                                    // failure text.
                                    return@fetchFromNetwork if (str.contains("Success", true)) Success(
                                        body.mapToDomainModel() as TicketDomainDao
                                    ) else Failure(
                                        HttpError(
                                            Throwable(str) as Throwable
                                        )
                                    )
                                }
                                return@fetchFromNetwork Failure(
                                    HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                                )
                            }
                        } else {

                            return@fetchFromNetwork Failure(
                                HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                            )
                        }
                    } catch (exception: Exception) {
                        return@fetchFromNetwork Failure(
                            HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                        )
                    }
                } else if (!responses.isSuccessful && responses.errorBody() != null) {
                    val errorDomain = HttpError(Throwable(rawResponse.message), rawResponse.code)
                    if (errorDomain.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()

                        return@fetchFromNetwork Failure(
                            HttpError(Throwable(ErrorMessages.getNotLoggedInMessage()))
                        )
                    } else {
                        val errorMessage = ErrorMessages.getDefaultErrorMessage()
                        var errorBody: String? = errorMessage
                        try {
                            val baseErrorResponseDao: BaseErrorResponseDao =
                                ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(errorDomain), BaseErrorResponseDao::class.java)
                            // A null throwable or an empty detailMessage falls back to the default
                            // text. The class-name check below then applies to either outcome.
                            errorBody = if (baseErrorResponseDao.throwable == null
                                || TextUtils.isEmpty(baseErrorResponseDao.throwable!!.detailMessage)
                            ) {
                                errorMessage
                            } else {
                                baseErrorResponseDao.throwable!!.detailMessage
                            }
                            if (TextUtils.isEmpty(errorBody)
                                || ("" + errorBody).contains(".exception", true)
                                || ("" + errorBody).contains(".java", true)
                            ) {
                                errorBody = errorMessage
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        return@fetchFromNetwork Failure(
                            HttpError(Throwable(errorBody.toString() + "") as Throwable)
                        )

                    }
                } else {

                    return@fetchFromNetwork Failure(
                        HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                    )
                }
            } catch (exception: Exception) {
                val message = exception.message
                // StringUtils.contains decides here whether the exception text is replaced by the
                // default message.
                val errorMessage = if (StringUtils.contains("", message, ".exception", true)
                    || StringUtils.contains("", message, ".java", true)
                ) ErrorMessages.getDefaultErrorMessage() else message
                return@fetchFromNetwork Failure(HttpError(Throwable(errorMessage)))
            }
        }

        return data

    }





    /**
     * Loads ticket categories of a given type for a regency. Each true flag is sent as 1, and each
     * false flag as null. The cached list lasts 24 hours for officers and 1 hour otherwise, and is
     * dropped when the app version changes.
     */
    override suspend fun callCategoryByKabKota(type: Int, entryPointId: Int?, isProductOnly: Boolean, manualFormEnabled: Boolean, kabId: Int?, isCitizenTicket: Boolean): Result<List<CategoryDomainDao>> {
        var productOnlyParam: Int? = null
        var manualFormParam: Int? = null
        var citizenTicketParam: Int? = null

        if (isProductOnly) {
            productOnlyParam = 1
        }

        if (manualFormEnabled) {
            manualFormParam = 1
        }

        if (isCitizenTicket) {
            citizenTicketParam = 1
        }

        // With no entryPointId, the SELECTED_OPD preference is used. For example, "12" gives 12.
        // "-1" is ignored because it is below zero. "abc" fails to parse, is logged, and leaves
        // opdId null.
        var opdId = entryPointId
        if (opdId == null) {
            val selOpd = PreferenceHelper.getString("SELECTED_OPD")
            var selectedOpdId: Int? = null
            if (!TextUtils.isEmpty(selOpd)) {
                try {
                    selectedOpdId = selOpd!!.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (selectedOpdId != null && selectedOpdId > -1) {
                opdId = selectedOpdId
            }
        }

        val url = TicketApiUrls.ticketCategoriesUrl(type)
        val oldVersion = PreferenceHelper.getDefaultString("LAST_APP_VERSION")

        // When the package lookup fails, newVersion stays null. Then equals(oldVersion) is false
        // for any stored version, so the check below clears the url's cached entries.
        var newVersion: String? = null
        try {
           val packageInfo: PackageInfo = ValdevelApp.getApplicationInstance().getPackageManager().getPackageInfo(ValdevelApp.getApplicationInstance().getPackageName(), 0)
           newVersion = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
           Log.e("VersionUtil", "Error getting version name", e)
        }

        // Cached entries for this url are dropped when the app version changed since they were stored
        if (TextUtils.isEmpty(oldVersion) || !newVersion.equals(oldVersion, false)) {
           PreferenceHelper.removeWithPrefix(url)
        }

        // isProductOnly enters the key as true or false, while the other flags enter as 1 or null.
        // For example, opdId 5, product only, no manual form, kabId 3 and a citizen ticket give
        // url + "_5_true_null_3_1".
        val cacheKey = url + "_" + opdId + "_" + isProductOnly + "_" + manualFormParam + "_" + kabId + "_" + citizenTicketParam

        // Categories can be requested without a user token, in which case the guest token is used.
        var token = PreferenceHelper.getString("USER_TOKEN")
        if (TextUtils.isEmpty(token)) {
            token = AuthUtils.getGuestToken()
        }

        val typeToken = object : TypeToken<List<CategoryDomainDao>>(){}
        return runCacheNGo(cacheKey, typeToken.type) {
            try {
                val response = apiService.getCategoriesByKabKota(url, ApiAccess.ticketApiHeaders(token),
                    opdId, productOnlyParam, manualFormParam, true, kabId, citizenTicketParam)
                if (response.isSuccessful && response.body() != null) {
                    try {
                        val gson = ValdevelApp.gson
                        val apiResponse = gson.fromJson(gson.toJson(response.body()), BaseApiDao::class.java)
                        if (apiResponse != null) {
                            if (apiResponse.data != null) {
                                val cats = response.body()!!.mapToDomainModel()
                                if (cats.size > 0) {
                                    var userDao: UserDomainDao? = null
                                    try {
                                        val userJson = UserSession.loadUserData()
                                        if (!TextUtils.isEmpty(userJson)) userDao = gson.fromJson(userJson, UserDomainDao::class.java)
                                    } catch (e76: Exception) {
                                        e76.printStackTrace()
                                    }

                                    // The expiry is in Calendar.HOUR units. It is 24 when the
                                    // stored user JSON has an officer record, and 1 otherwise,
                                    // including when that JSON is empty or fails to parse.
                                    val timeHr = if ((userDao != null) && userDao.officerDomainDao != null) 24 else 1
                                    BaseRepository.saveCacheWithExpiry(Calendar.HOUR, timeHr, cacheKey, gson.toJson(cats))

                                    var versionName: String? = null
                                    try {
                                        val packageInfo: PackageInfo = ValdevelApp.getApplicationInstance().getPackageManager().getPackageInfo(ValdevelApp.getApplicationInstance().getPackageName(), 0)
                                        versionName = packageInfo.versionName
                                    } catch (e7: PackageManager.NameNotFoundException) {
                                        Log.e("VersionUtil", "Error getting version name", e7)
                                    }

                                    // The current version is stored only after a non-empty list
                                    // has been saved. An empty or failed reply keeps the old
                                    // value, so the next call clears this url's entries again.
                                    PreferenceHelper.putDefaultString("LAST_APP_VERSION", versionName)
                                }
                                return@runCacheNGo Success(response.body()!!.mapToDomainModel())
                            } else {
                                if (!TextUtils.isEmpty(apiResponse.message)) {
                                    val msg = "" + apiResponse.message
                                    // Without data, a message containing "Success" still maps the
                                    // body. Any other message becomes the failure text.
                                    return@runCacheNGo if (msg.contains("Success", true)) Success(response.body()!!.mapToDomainModel()) else Failure(HttpError(Throwable(msg)))
                                } else {
                                    return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                                }
                            }
                        } else {
                            return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    } catch (e8: Exception) {
                        return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                } else if (!response.isSuccessful && response.errorBody() != null) {
                    val httpError = HttpError(Throwable(response.raw().message), response.raw().code)
                    // A 401 clears preferences in migrate-then-clear order and returns the
                    // not-logged-in message.
                    if (httpError.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                    }
                    var message: String? = ErrorMessages.getDefaultErrorMessage()
                    try {
                        val errorApiData = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(httpError), BaseErrorResponseDao::class.java)
                        if (errorApiData.throwable != null && !TextUtils.isEmpty(errorApiData.throwable!!.detailMessage)) {
                            message = errorApiData.throwable!!.detailMessage!!
                            if (TextUtils.isEmpty(message) || ("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
                                message = ErrorMessages.getDefaultErrorMessage()
                            }
                        }
                    } catch (e9: Exception) {
                        e9.printStackTrace()
                    }
                    return@runCacheNGo Failure(HttpError(Throwable(message)))
                } else {
                    return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            } catch (e8: Exception) {
                val msg = e8.message
                return@runCacheNGo Failure(HttpError(Throwable(if (StringUtils.concatContains("", msg, ".exception", true) || StringUtils.concatContains("", msg, ".java", true)) ErrorMessages.getDefaultErrorMessage() else msg)))
            }
        }
    }

    // Ticket creation (from part .3): the ticket's fields, its form's answers and its attachments
    // go to tickets/create; a reply that carries the form's result data goes on to the upload of
    // the form's element files.

    private fun formPartsMapper(formBuilderResultDao: FormBuilderResultDomainDao, mapping: HashMap<String, RequestBody>, container: ArrayList<RawResultDomainDao>) {
        // Goes through the form result's items and sorts each item's customMapping entries.
        // BaseMultipart values go into mapping under their key, and every other entry goes into
        // container. A null result list, or a customMapping that reads null at the for, ends the
        // whole function. Null entries and entries with an empty key are skipped.
        for (dataItem in formBuilderResultDao.result ?: return) {
            if (dataItem.customMapping != null) {
                for (raw in dataItem.customMapping ?: return) {
                    if (raw == null || raw.key.isNullOrEmpty()) continue
                    if (raw.value is BaseMultipart) {
                        mapping[raw.key!!] =
                            (raw.value as BaseMultipart).multipartRequestBody
                    } else {
                        container.add(raw)
                    }
                }
            }
        }
    }
    /**
     * Posts a new ticket with its fields, form answers and attachment parts. On success it deletes
     * the draft stored under ticketId. When the reply carries form result data, it then uploads
     * the form's element files and returns the ticket the upload gives back.
     */
    override suspend fun createTicket(
        ticketId: Long,
        kabKotaId: Int,
        categoryId: Int,
        pegawaiIds: ArrayList<Int>,
        description: String?,
        formResult: FormBuilderResultDomainDao?,
        attachments: ArrayList<AttachmentDomainDao>?,
        printNumber: String?,
        userEmail: String?,
        queueDate: String?,
        scheduleId: Int?,
        chainTrxId: Int?,
    ): Result<CreateTicketDomainDao?> {
        val mapping = HashMap<String, RequestBody>()
        printNumber?.let {
            mapping["print_number"] = TicketApiUrls.textRequestBodyOf(it)
        }

        userEmail?.let {
            mapping["user_email_reference"] = TicketApiUrls.textRequestBodyOf(it)
        }

        // Each assignee id gets its own indexed field. For example, ids [8, 11] give
        // pegawai_id_tujuan[0]=8 and pegawai_id_tujuan[1]=11.
        if (pegawaiIds.size > 0) {
            for (i in pegawaiIds.indices) {
                mapping["pegawai_id_tujuan[$i]"] = TicketApiUrls.textRequestBody(pegawaiIds[i])
            }
        }

        mapping["ticket_category_id"] = TicketApiUrls.textRequestBody(categoryId)
        mapping["kabupaten_kota_id_pemohon"] = TicketApiUrls.textRequestBody(kabKotaId)
        var formResultString = ""
        formResult?.let {
            val _rawResult = arrayListOf<RawResultDomainDao>()
            // The form id is added only when a form result is present. Its answers are collected
            // into mapping and _rawResult.
            mapping["form_id"] = TicketApiUrls.textRequestBody(it.formId)
            // The mappers are not suspending. runBlocking blocks the current thread until
            // mapping and _rawResult are filled: the element answers (createTicketFormResultMapper)
            // and the custom mappings of a form that has them.
            runBlocking {
                createTicketFormResultMapper(formResult, mapping, _rawResult)
                formPartsMapper(
                    formResult,
                    mapping,
                    _rawResult
                )
            }
            // The raw answers become JSON only when at least one was collected. Otherwise
            // formResultString stays empty.
            if (_rawResult.size > 0) {
                formResultString = ValdevelApp.defaultGson.toJson(_rawResult)
            }
        }
        // A null or empty description is replaced by the raw answers' JSON. For example, with no
        // description and two collected answers, the description part is a JSON array of those
        // two; with none, it is an empty text.
        mapping["description"] = TicketApiUrls.textRequestBodyOf(if (description.isNullOrEmpty()) formResultString else description)

        queueDate?.let {
            mapping["tanggal_antrian"] = TicketApiUrls.textRequestBodyOf(it)
        }

        scheduleId?.let {
            mapping["schedule_id"] = TicketApiUrls.textRequestBody(it)
        }

        chainTrxId?.let {
            mapping["chain_trx_id"] = TicketApiUrls.textRequestBody(it)
        }

        // File parts are kept in their own list, but the attachment mapper also gets mapping and
        // adds each file's category_attachment_id to it.
        val attachmentsMultipart = arrayListOf<MultipartBody.Part>()
        attachments?.let {
            // runBlocking waits for the attachment mapper, so attachmentsMultipart and the
            // category fields in mapping are complete before the request is built.
            runBlocking {
                createTicketAttachmentPartsMapper(
                    it,
                    attachmentsMultipart,
                    mapping
                )
            }
        }

        var createdTicket: CreateTicketDomainDao? = null
        val response = fetchFromNetwork {
            // createTicketSendData receives this repository, the text parts and the file parts,
            // and its Result becomes response.
            createTicketSendData(
                this,
                mapping,
                attachmentsMultipart
            )
        }
        if (response is Success) {
            val ticket = response.data
            // The draft under ticketId is deleted on any Success, before the element upload. A
            // later upload failure therefore no longer has a draft to fall back on.
            draftDataSource.value.deleteItem(ticketId)
            // Only a ticket that carries form result data goes on to the element file upload. The
            // original form result is attached to it first.
            if (ticket.formResultData != null) {
                createdTicket = ticket
                // The upload reads formBuilderResultDao from the ticket, so the caller's form
                // result is attached before the upload starts.
                ticket.formBuilderResultDao = formResult
            }
        }

        // With no form, or when the reply had no form result data, the first response is returned
        // unchanged, a Failure included.
        if (formResult == null || createdTicket == null) {
            return response
        }

        var postedTicket: CreateTicketDomainDao? = null
        // The upload gets kabKotaId as its id argument, together with the created ticket.
        val postResponse = CreateTicketPostCoroutine(this, kabKotaId, createdTicket)()
        if (postResponse is Success) {
            postedTicket = postResponse.data as CreateTicketDomainDao?
        }

        // A failed or empty upload still ends in Success with the created ticket. Only a
        // successful upload replaces it with the ticket the upload returned.
        if (postedTicket == null) {
            return withContext(getCacheStore().dispatcher) {
                Success(createdTicket)
            }
        }
        return withContext(getCacheStore().dispatcher) {
            Success(postedTicket)
        }
    }

    // The draft of an officer's request (from part .5), stored in the local draft source.

    override suspend fun saveDraftGarrodor(
        id: Long,
        kabKotaId: Int,
        type: Int,
        serviceName: String?,
        serviceId: Int,
        identity: String?,
        garrodorCode: Int,
        garrodorName: String?,
        formBuilder: FormBuilderDomainDao?,
        attachments: ArrayList<AttachmentDomainDao>?,
        note: String?,
        queueId: Int?,
        sessionId: Int?
    ): Result<Long> {

        // Each staticContent element takes as its label the concatenated valueTextContent of the
        // elements collected since the previous staticContent. That collection is then emptied,
        // and the static element itself is not added. For example, [A, B, S, C] sets S's label to
        // A's value followed by B's, and leaves elements as [C]. A null type reads as "null" and
        // is kept.
        if (formBuilder != null) {
            val finalizedElements = ArrayList<ElementDomainDao>()
            runBlocking {
                SaveDraftGarrodorElements@ for (element in formBuilder.elements) {
                    if ("${element.type}" == "staticContent") {
                        element.labelTextContent =
                            finalizedElements.joinToString(separator = "") { dt -> "${dt.valueTextContent}" }
                        finalizedElements.clear()
                        continue@SaveDraftGarrodorElements
                    } else {
                        finalizedElements.add(element)
                    }
                }
            }
            formBuilder.elements = finalizedElements

            // The officer elements go through the same pass. A null list is treated as empty and
            // ends as an empty list.
            val finalizedOfficerElements = ArrayList<ElementDomainDao>()
            runBlocking {
                SaveDraftGarrodorSuspend@ for (element in (formBuilder.officerElements ?: arrayListOf<ElementDomainDao>())) {
                    if ("${element.type}" == "staticContent") {
                        element.labelTextContent =
                            finalizedOfficerElements.joinToString(separator = "") { dt -> "${dt.valueTextContent}" }
                        finalizedOfficerElements.clear()
                        continue@SaveDraftGarrodorSuspend
                    } else {
                        finalizedOfficerElements.add(element)
                    }
                }
            }
            formBuilder.officerElements = finalizedOfficerElements

        }

        // A null attachments list is stored as an empty list. The whole draft is kept as JSON
        // inside the entity's data field.
        val data = DraftGarrodorDao(garrodorName, garrodorCode, formBuilder, attachments ?: arrayListOf(), note, queueId, sessionId)

        val updatedAt = System.currentTimeMillis()
        val entity = DraftEntity()
        // An id of 0 or below means a new draft. Its id is then the save time in milliseconds, the
        // same value as updatedAt.
        entity.id = if (id > 0L) id else updatedAt
        entity.kabKotaId = kabKotaId
        entity.type = type
        entity.serviceName = serviceName
        entity.serviceId = serviceId
        entity.identity = identity
        entity.data = ValdevelApp.getGson().toJson(data)
        entity.updatedAt = updatedAt

        // dispatcher here is the draft DataSource, not a coroutine dispatcher. saveItem returns
        // the id that the Success carries.
        val localId = dispatcher.value.saveItem(entity)
        return withContext(getCacheStore().dispatcher) {
            Success(localId)
        }
    }

    /** Uploads the form's element files of a created ticket again (from part .8). */
    override suspend fun callPostElementFile(
        ticketId: Int,
        model: CreateTicketDomainDao
    ): Result<CreateTicketDomainDao> {
        // Runs the same element upload as the second step of createTicket, inside
        // fetchFromNetwork, passing ticketId where createTicket passes kabKotaId.
        return fetchFromNetwork {
            @Suppress("UNCHECKED_CAST")
            (CreateTicketPostCoroutine(this, ticketId, model)() as Result<CreateTicketDomainDao>)
        }
    }

    companion object {
        // The upload of a created ticket's element files (from part .9).
        suspend fun callPostElementFile(dispatcher: DispatcherProvider, apiService: TicketApi, updatedId: Int, sptFormDao: CreateTicketDomainDao): Result<CreateTicketDomainDao> {
            // Both !! reads throw when the ticket has no attached form result or no form result
            // data. createTicket attaches the form result only to tickets whose formResultData is
            // non-null.
            val formResult = sptFormDao.formBuilderResultDao!!
            val ftl = sptFormDao.formResultData!!
            val eleFile = ArrayList<ElementResultDomainDao>()
            val fileList = eleFile as MutableList<ElementResultDomainDao>

            val tmp = formResult.elementResults

            val collectDestination: MutableList<ElementResultDomainDao> = ArrayList()

            // Only local attachments that were not sent yet are uploaded
            for (element in tmp) {
                var constraint = false

                // Only element type 16 with a raw value is considered. A rawValue that fails to
                // parse is skipped without a log.
                if (element.type == 16 && !TextUtils.isEmpty(element.rawValue)) {
                    try {
                        val attachmentDao = ValdevelApp.gson.fromJson(element.rawValue, AttachmentDomainDao::class.java)

                        if (attachmentDao.sendStatus == 0 && !TextUtils.isEmpty(attachmentDao.filePath)
                            && ("" + attachmentDao.filePath).contains("/", false)
                            && !("" + attachmentDao.filePath).contains("http", false)
                            && !("" + attachmentDao.filePath).contains(";", false)
                            && !("" + attachmentDao.filePath).contains("AttachmentDomainDao(Id=", false))
                        {
                            constraint = true
                        }
                    } catch (ignored: Exception) {
                    }
                }

                if (constraint) {
                    collectDestination.add(element)
                }
            }

            fileList.addAll(collectDestination)

            if (fileList.isNotEmpty()) {
                var filesUploaded = true

                // runBlocking holds the thread until every upload started below has finished. Each
                // element with a raw value gets its own async job.
                runBlocking {
                    val deferred = ArrayList<Deferred<Any?>>()
                    fileList.map { sptFormData ->
                        if (!TextUtils.isEmpty(sptFormData.rawValue)) {
                            deferred.add(async {
                                // Each job starts with its flag set to true.
                                // ProcessElementFileCoroutine receives the flag, and any job whose
                                // flag ends false turns filesUploaded to false for the whole call.
                                val uploaded = Ref.BooleanRef().apply { element = true }
                                ProcessElementFileCoroutine(sptFormData, ftl, uploaded, dispatcher, apiService, updatedId)()
                                if (!uploaded.element) {
                                    filesUploaded = false
                                }
                            })
                        }
                    }

                    // awaitAll waits for every job, so filesUploaded is read only after the last
                    // job has ended.
                    deferred.awaitAll()
                }

                return if (filesUploaded) {
                    withContext(dispatcher.defaultDispatcher) {
                        Success(sptFormDao)
                    }
                } else {
                    withContext(dispatcher.defaultDispatcher) {
                        // The failure text is the whole ticket serialized to JSON, not a readable
                        // message.
                        Failure(HttpError(Throwable(ValdevelApp.gson.toJson(sptFormDao))))
                    }
                }
            } else {
                return withContext(dispatcher.defaultDispatcher) {
                    Success(sptFormDao)
                }
            }
        }

        /**
         * Builds the display name for an attachment element. For type 16 it parses rawValue and
         * gives the last path segment, or a base-stripped path with ";" and the name. A parse
         * failure gives rawValue when it contains ";". For any other type, currentName is returned
         * when non-null. Otherwise the result is empty.
         */
        fun appendAttachmentName(currentName: String?, element: ElementResultDomainDao): String? {
            var result: String? = ""
            if (element.type == 16) {
                try {
                    val attachmentDao = ValdevelApp.gson.fromJson(element.rawValue, AttachmentDomainDao::class.java)

                    if (!(("" + attachmentDao.filePath).contains("AttachmentDomainDao(Id=", false) || TextUtils.isEmpty(attachmentDao.filePath))) {
                        // For example, filePath "/data/files/photo.jpg" splits into segments whose
                        // last is "photo.jpg". A path ending in "/" gives an empty last segment.
                        val url = attachmentDao.filePath!!.split("/")
                        result = url.lastOrNull()
                        if (result == null) {
                            result = ""
                        }

                        // When filePath contains the ApiAccess.mainApiBase() value, both branches return the path
                        // with it removed, then ";", then the file name. Without it, unsent files
                        // give only the name and sent files give the full filePath.
                        if (attachmentDao.sendStatus == 0) {
                            if (attachmentDao.filePath!!.contains(ApiAccess.mainApiBase(), false)) {
                                result = (attachmentDao.filePath!!.replace(ApiAccess.mainApiBase(), "", false)
                                        + ";" + result)
                            }
                        } else if (attachmentDao.filePath!!.contains(ApiAccess.mainApiBase(), false)) {
                            result = (attachmentDao.filePath!!.replace(ApiAccess.mainApiBase(), "", false)
                                    + ";" + result)
                        } else {
                            // A sent file whose path does not contain the main api base keeps its
                            // full filePath, not just the name.
                            result = attachmentDao.filePath
                        }

                        return result
                    }
                } catch (ignored: Exception) {
                    // A null rawValue parses to null, and reading filePath then throws into this
                    // catch. In that case the "null" text has no ";" and the result stays empty.
                    if (("" + element.rawValue).contains(";", false)) {
                        result = "" + element.rawValue
                    }
                }
            } else if (currentName != null) {
                // For any element other than type 16, a non-null currentName is returned
                // unchanged. A type 16 element never returns currentName.
                return currentName
            }

            return result
        }
    }
}
