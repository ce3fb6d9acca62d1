package app.garrodor.repository

import android.text.TextUtils
import androidx.datastore.preferences.protobuf.h1_2
import app.auth.AuthUtils
import app.config2.BaseRepository
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.datasource.DataSource
import app.domain.SmartgovRepository
import app.prefs.PreferenceHelper
import app.reflect.TypeHolder
import app.result.Failure
import result.Result
import app.result.Success
import app.ticket.api.TicketApiUrls
import co.id.valdevel.data_garrodor.data.DraftGarrodorDao
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import co.id.valdevel.domain_garrodor.data.PublicSearchTicketDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_common.data.DraftDomainDao
import formbuilder.api.AreaFormBuilderApi
import formbuilder.repository.FormBuilderRepositoryImpl
import kotlinx.coroutines.g0_2
import ticket.api.TicketApi

/**
 * Ticket search and attachment forms are fetched from the network, while drafts are read from the
 * local draft DataSource.
 */
class SmartgovLiteRepositoryImpl(
    val apiService: TicketApi,
    val localDataSource: AreaFormBuilderApi
) : BaseRepository(), SmartgovRepository {

    /**
     * The DataSource is built on the first draft lookup only, so the network calls never create
     * it.
     */
    val draftDataSource: Lazy<DataSource> = lazy { DataSource() }

    /**
     * The result is Success only when the body has data, or has no data but a message containing
     * "Success" in any case. Every other path gives a Failure.
     */
    override suspend fun publicSearchTicket(query: String): Result<PublicSearchTicketDomainDao> =
        fetchFromNetwork {
            var accessToken: String? = PreferenceHelper.getString2("USER_TOKEN")
            // without a user token the default one is used
            if (TextUtils.isEmpty(accessToken)) accessToken = AuthUtils.getDummyUserToken()
            val ticketUrl = TicketApiUrls.trackingTicketsUrl
            val tokenMap = g0_2.E(accessToken)
            val mNetworkResult =
                apiService.searchPublicTicket(ticketUrl, tokenMap, query)
            try {
                if (mNetworkResult.isSuccessful() && mNetworkResult.body != null) {
                    val mapper = mNetworkResult.body as DomainMapper<PublicSearchTicketDomainDao>
                    try {
                        // The body is written to JSON and read back as BaseApiDao so the data and
                        // message fields can be read whatever the mapper type is. Any exception
                        // here gives the default message.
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
                // An unsuccessful response without an error body skips this block and ends in the
                // default message.
                if (!mNetworkResult.isSuccessful() && mNetworkResult.errorBody != null) {
                    val raw = mNetworkResult.raw
                    val error = HttpError(Throwable(raw.message), raw.code)
                    // A 401 clears the stored preferences and returns the not-logged-in message in
                    // place of any server text.
                    if (error.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                    }
                    var errorMessage = ErrorMessages.getDefaultErrorMessage()
                    try {
                        // Gson writes the Throwable's detailMessage field, so reading the
                        // HttpError back as BaseErrorResponseDao recovers raw.message. For
                        // example, a 500 with "Internal Server Error" shows that text.
                        val baseErrorResponse = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(error),
                            BaseErrorResponseDao::class.java
                        )
                        if (baseErrorResponse.throwable != null
                            && !TextUtils.isEmpty(baseErrorResponse.throwable.detailMessage)
                        ) {
                            errorMessage = baseErrorResponse.throwable.detailMessage
                            // internal exception details are not shown to the user
                            if (TextUtils.isEmpty(errorMessage)
                                || ("" + errorMessage).contains(".exception", true)
                                || ("" + errorMessage).contains(".java", true)
                            ) {
                                errorMessage = ErrorMessages.getDefaultErrorMessage()
                            }
                        }
                    } catch (e: Exception) {
                        // A parse failure keeps the default message set just above.
                        e.printStackTrace()
                    }
                    return@fetchFromNetwork Failure(HttpError(Throwable(errorMessage)))
                }
                // This is reached when a successful response has a null body.
                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            } catch (e: Exception) {
                val message = e.message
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
        val draft = draftDataSource.value.fetchById(garrodorId)
        if (draft != null) {
            val formDraft = DraftGarrodorDomainDao()
            try {
                // draft.data holds the DraftGarrodorDao JSON. If parsing throws, formDraft keeps its
                // defaults and is still returned as Success.
                val model = ValdevelApp.gson.fromJson(draft.data, DraftGarrodorDao::class.java)
                // emailReference comes from the parsed JSON, while the other fields come from the
                // stored draft row.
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
            return h1_2.I(dispatcherProvider().io()) { Success(formDraft) }
        }
        return h1_2.I(dispatcherProvider().io()) { Success(DraftGarrodorDomainDao()) }
    }

    override suspend fun callFormBuilderAttachmentByCategory(dinasId: Int): Result<FormBuilderAttachmentDomainDao> {
        h1_2.B {
            val repository = FormBuilderRepositoryImpl(localDataSource)
            val localDaoResult = repository.fetchOptions("Provinsi", null)
            if (localDaoResult is Success) {
                val attachmentForms = localDaoResult.success as ArrayList<*>
            }
            localDaoResult
        }

        // This url is both the request target and the cache key passed to runCacheNGo.
        val ticketUrl: String = TicketApiUrls.ticketAttachmentFormUrl(dinasId)
        // The anonymous subclass lets .type carry the generic argument
        // FormBuilderAttachmentDomainDao.
        val typeHolder = object : TypeHolder<FormBuilderAttachmentDomainDao>() {}
        return runCacheNGo(ticketUrl, typeHolder.type) {
            // Unlike publicSearchTicket, an empty token gets no fallback here.
            val tokenMap = g0_2.E(PreferenceHelper.getString2("USER_TOKEN"))
            val mNetworkResult =
                apiService.getFormBuilderAttachments(ticketUrl, tokenMap)
            try {
                if (mNetworkResult.isSuccessful() && mNetworkResult.body != null) {
                    val mapper = mNetworkResult.body as DomainMapper<FormBuilderAttachmentDomainDao>
                    try {
                        val o = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(mapper),
                            BaseApiDao::class.java
                        )
                        if (o != null) {
                            if (o.data != null) {
                                val localDomain: FormBuilderAttachmentDomainDao? = mapper.mapToDomainModel()
                                // Only a non-null mapped result is cached. Failures and
                                // message-only Successes leave the cache unchanged.
                                if (localDomain != null) {
                                    // the response is cached under its url
                                    BaseRepository.putCache(ticketUrl, ValdevelApp.gson.toJson(localDomain))
                                }
                                return@runCacheNGo Success(mapper.mapToDomainModel())
                            }
                            if (!TextUtils.isEmpty(o.message)) {
                                val errorMessage = "" + o.message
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
                if (!mNetworkResult.isSuccessful() && mNetworkResult.errorBody != null) {
                    val raw = mNetworkResult.raw
                    val error = HttpError(Throwable(raw.message), raw.code)
                    // As in publicSearchTicket, a 401 clears preferences and returns the
                    // not-logged-in message.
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
                            && !TextUtils.isEmpty(baseErrorResponse.throwable.detailMessage)
                        ) {
                            errorMessage = baseErrorResponse.throwable.detailMessage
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

    companion object
}
