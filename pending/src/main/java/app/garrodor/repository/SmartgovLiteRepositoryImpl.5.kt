package app.garrodor.repository

import android.text.TextUtils
import androidx.datastore.preferences.protobuf.h1_2
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.dao.DraftApi
import app.datasource.DataSource
import app.entity.DraftEntity
import app.prefs.PreferenceHelper
import app.ticket.api.TicketApiUrls
import co.id.valdevel.data_garrodor.data.DraftGarrodorDao
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import collections.CollectionUtils2
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import domain.SmartgovRepository
import kotlinx.coroutines.g0_2
import qi.u_2
import result.Failure
import result.Result
import result.Success
import ticket.api.TicketApi
import util.StringUtils
import wi.f0_2
import wi.y_2

class SmartgovLiteRepositoryImpl(
    private val apiService: TicketApi,
    private val dataSource: DataSource
) : BaseRepository(), SmartgovRepository {

    /**
     * The draft API is created from dataSource on first use by saveDraftGarrodor, and the same
     * instance is reused afterwards.
     */
    private val dispatcher: Lazy<DraftApi> = lazy { dataSource.draftApi() }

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

        if (formBuilder != null) {
            val finalizedElements = ArrayList<ElementDomainDao>()
            // Each staticContent element gets, as its label, the joined valueTextContent of the
            // non-static elements collected since the previous staticContent. The collected list
            // is then emptied. The static element itself is never added. For example, [A "x", B
            // "y", S static, C "z"] gives S the label "xy" and leaves only [C] in the list.
            h1_2.B {
                SaveDraftGarrodorElements@ for (element in formBuilder.elements) {
                    if (element.type == "staticContent") {
                        element.labelTextContent =
                            finalizedElements.joinToString(separator = "") { dt -> dt.valueTextContent }
                        finalizedElements.clear()
                        continue@SaveDraftGarrodorElements
                    } else {
                        finalizedElements.add(element)
                    }
                }
            }
            // After the loop, elements holds only the non-static elements after the last
            // staticContent. It is empty when the last element is staticContent.
            formBuilder.elements = finalizedElements

            val finalizedOfficerElements = ArrayList<ElementDomainDao>()
            h1_2.B {
                // A null officerElements is treated as empty, so officerElements is always set to
                // a non-null list afterwards.
                SaveDraftGarrodorSuspend@ for (element in (formBuilder.officerElements ?: arrayListOf<ElementDomainDao>())) {
                    if (element.type == "staticContent") {
                        element.labelTextContent =
                            finalizedOfficerElements.joinToString(separator = "") { dt -> dt.valueTextContent }
                        finalizedOfficerElements.clear()
                        continue@SaveDraftGarrodorSuspend
                    } else {
                        finalizedOfficerElements.add(element)
                    }
                }
            }
            formBuilder.officerElements = finalizedOfficerElements

        }

        // formBuilder has already been rewritten in place above, so the serialized draft holds the
        // finalized element lists.
        val data = DraftGarrodorDao(garrodorName, garrodorCode, formBuilder, attachments, note, queueId, sessionId)

        // One timestamp serves as both updatedAt and, for new drafts, the id, so the two are equal
        // in that case.
        val updatedAt = System.currentTimeMillis()
        val entity = DraftEntity()
        // A positive id keeps the existing draft's key. A zero or negative id makes a new draft
        // whose id equals its own updatedAt value.
        entity.id = if (id > 0L) id else updatedAt
        entity.kabKotaId = kabKotaId
        entity.type = type
        entity.serviceName = serviceName
        entity.serviceId = serviceId
        entity.identity = identity
        entity.data = ValdevelApp.getGson().h(data)
        entity.updatedAt = updatedAt

        // The draft is saved before the result is built. The returned value is whatever saveItem
        // reports, not necessarily entity.id.
        val localId = dispatcher.value.saveItem(entity)
        return h1_2.I(getCacheStore().context()) {
            Success(localId)
        }
    }

    override suspend fun callQueueSession(
        kabKotaId: String?,
        ticketCategoryId: String?,
        queueFilter: String?
    ): Result<List<QueueSessionDomainDao>> {
        return fetchFromNetwork {
            val restPath = TicketApiUrls.currentDateSchedulesUrl
            val headers = g0_2.C(
                PreferenceHelper.getString2(
                    "USER_TOKEN"
                )
            )
            // Filters use the "field|eq|value" form. A null id is interpolated as the literal text
            // null.
            val filters1 = "antrianschedule.kabupatenkotaid|eq|$kabKotaId"
            val filters2 = "antrianschedule.ticketcategoryid|eq|$ticketCategoryId"
            // queueFilter is passed through as given, including null.
            val filters3 = queueFilter
            val response = apiService.getQueueSessions(
                restPath,
                headers,
                filters1,
                filters2,
                filters3
            )
            try {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val domainMapper = response.body()!!
                        // Any exception thrown while reading the body, including the casts below,
                        // becomes the default error message.
                        try {
                            val gson = ValdevelApp.getGson()
                            val data =
                                gson.b(
                                    BaseApiDao::class.java,
                                    gson.h(domainMapper)
                                ) as BaseApiDao?
                            if (data != null) {
                                // Branches are tried in this order: data present, then a non-empty
                                // message, then the errors list, then the default message.
                                if (data.getData() != null) {
                                    val messageError = data.getMessage()
                                    // A message that passes the check against ".exception" or
                                    // ".java" is replaced by the default error text, even when
                                    // data is present.
                                    if (!TextUtils.isEmpty(messageError)
                                        && u_2.i("" + messageError, ".exception", true)
                                        || u_2.i("" + messageError, ".java", true)
                                    ) {
                                        return@fetchFromNetwork Failure(
                                            HttpError(
                                                errorThrowable = Throwable(
                                                    ErrorMessages.getDefaultErrorMessage()
                                                )
                                            )
                                        )
                                    } else {
                                        val sessions = domainMapper.mapToDomainModel() as List<QueueSessionDomainDao>
                                        return@fetchFromNetwork Success(domainMapper.mapToDomainModel())
                                    }
                                } else if (!TextUtils.isEmpty(data.getMessage())) {
                                    var messageError = "" + data.getMessage()
                                    if (u_2.i(messageError, ".exception", true)
                                        || u_2.i(messageError, ".java", true)
                                    ) {
                                        messageError = ErrorMessages.getDefaultErrorMessage()
                                    }

                                    // A message matched against "Super WhatsApp" is swapped for a
                                    // localized string. The "number not found" text is used only
                                    // when "number not valid" also matches.
                                    if(u_2.i(messageError, "Super WhatsApp", false)) {
                                        messageError = if(u_2.i(messageError, "number not valid", false)) {
                                            ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_number_not_found)
                                        } else {
                                            ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_failed)
                                        }
                                    }

                                    return@fetchFromNetwork Failure(
                                        HttpError(errorThrowable = Throwable(messageError))
                                    )
                                } else if (data.getErrors() != null) {
                                    val errors = ArrayList<String>()
                                    // A null entry in the errors list throws at the !! below. The
                                    // catch further down then turns it into the default error
                                    // message.
                                    for (baseErrorDao in data.getErrors() as List<BaseErrorDao?>) {
                                        val message1 = baseErrorDao!!.getMessage()
                                        // Errors with a null message are skipped. If every message
                                        // is null, the joined text has nothing from the server in
                                        // it.
                                        if (message1 != null) {
                                            errors.add(message1)
                                        }
                                    }

                                    return@fetchFromNetwork Failure(
                                        HttpError(
                                            errorThrowable = Throwable(
                                                CollectionUtils2.join(
                                                    errors, ", ", null, null, null, 62
                                                )
                                            )
                                        )
                                    )
                                } else {
                                    return@fetchFromNetwork Failure(
                                        HttpError(
                                            errorThrowable = Throwable(
                                                ErrorMessages.getDefaultErrorMessage()
                                            )
                                        )
                                    )
                                }
                            }

                            // This is reached only when the re-read body is null.
                            return@fetchFromNetwork Failure(
                                HttpError(
                                    errorThrowable = Throwable(
                                        ErrorMessages.getDefaultErrorMessage()
                                    )
                                )
                            )
                        } catch (e: Exception) {
                            return@fetchFromNetwork Failure(
                                HttpError(errorThrowable = Throwable(ErrorMessages.getDefaultErrorMessage()))
                            )
                        }
                    }
                }

                var errorResponse: BaseErrorResponseDao
                // This is reached when the call succeeded with a null body, or when the call
                // failed. A failed response with a null errorBody skips this branch and gets the
                // default failure below.
                if (!response.isSuccessful && response.errorBody() != null) {
                    val e = HttpError(errorThrowable = Throwable(response.message()), code = response.code())
                    // A 401 response migrates legacy prefs and then clears the default prefs
                    // before the not-logged-in failure is returned, so the stored USER_TOKEN is
                    // gone for later calls.
                    return@fetchFromNetwork if (e.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        Failure(
                            HttpError(
                                errorThrowable = Throwable(
                                    ErrorMessages.getNotLoggedInMessage()
                                )
                            )
                        )
                    } else {
                        var errorBaseResponse: String? = ErrorMessages.getDefaultErrorMessage()
                        try {
                            val gson = ValdevelApp.getGson()
                            // errorResponse is built from e rather than read from errorBody(). Any
                            // exception while building it keeps the default message.
                            errorResponse =
                                gson.b(
                                    BaseErrorResponseDao::class.java,
                                    gson.h(e)
                                ) as BaseErrorResponseDao
                            if (errorResponse.getThrowable() != null && !TextUtils.isEmpty(errorResponse.getThrowable().getDetailMessage())) {
                                errorBaseResponse =
                                    errorResponse.getThrowable().getDetailMessage()
                                // A detail message that is empty or passes the
                                // ".exception"/".java" check falls back to the default text.
                                if (TextUtils.isEmpty(errorBaseResponse) || u_2.i(
                                        "" + errorBaseResponse,
                                        ".exception",
                                        true
                                    ) || u_2.i(
                                        "" + errorBaseResponse,
                                        ".java",
                                        true
                                    )
                                ) {
                                    errorBaseResponse = ErrorMessages.getDefaultErrorMessage()
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        Failure(
                            HttpError(
                                errorThrowable = Throwable(errorBaseResponse)
                            )
                        )
                    }
                }

                return@fetchFromNetwork Failure(
                    HttpError(
                        errorThrowable = Throwable(
                            ErrorMessages.getDefaultErrorMessage()
                        )
                    )
                )
            } catch (e: Exception) {
                // Exception text that passes the ".exception"/".java" check is replaced by the
                // default message. Any other text, including null, is passed into the failure
                // unchanged.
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
                    HttpError(errorThrowable = Throwable(messageErr))
                )
            }
        }
    }

    override suspend fun callUpdateAttachment(
        ticketId: Int,
        attachment: AttachmentDomainDao,
        filePath: String,
        status: Int
    ): Result<BooleanDomainDao> {
        // Form field names carry the index [0] because exactly one attachment is sent per call.
        val textTypeMap = HashMap<String, f0_2>()
        textTypeMap["attachment_id[0]"] =
            TicketApiUrls.textRequestBody(attachment.attachmentId)
        textTypeMap["category_attachment_id[0]"] =
            TicketApiUrls.textRequestBody(attachment.categoryAttachmentId)
        textTypeMap["status[0]"] = TicketApiUrls.textRequestBody(
            status
        )
        // The multipart parts are built once, outside fetchFromNetwork, and the same parts are
        // used for the request below.
        val filePathList = ArrayList<y_2.c_2>()
        val adr =
            TicketApiUrls.filePart("files[0]", filePath)
        // When filePart returns null, the request is still sent, but without any file part.
        if (adr != null) {
            filePathList.add(adr)
        }
        return fetchFromNetwork {
            // The ticket id is appended as the last path segment after the base URL.
            val restPath = "${TicketApiUrls.getBaseUrl()}tickets/update-attachment/$ticketId"
            val headers = g0_2.E(
                PreferenceHelper.getString2(
                    "USER_TOKEN"
                )
            )
            // The headers come from the stored USER_TOKEN. After a 401 clears the prefs, this
            // value reflects that cleared state.
            val response = apiService.updateTicket(restPath, headers, textTypeMap, filePathList)
            try {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val domainMapper = response.body()!!
                        try {
                            val gson = ValdevelApp.getGson()
                            val data =
                                gson.b(
                                    BaseApiDao::class.java,
                                    gson.h(domainMapper)
                                ) as BaseApiDao?
                            if (data != null) {
                                // A body with data counts as success. Without data, a message
                                // matched against "Success" also counts as success, and any other
                                // non-empty message becomes the failure text as is.
                                if (data.getData() != null) {
                                    val result = domainMapper.mapToDomainModel() as BooleanDomainDao
                                    return@fetchFromNetwork Success(
                                        domainMapper.mapToDomainModel()
                                    )
                                } else if (!TextUtils.isEmpty(data.getMessage())) {
                                    val messageError = "" + data.getMessage()
                                    return@fetchFromNetwork if (u_2.i(
                                            messageError,
                                            "Success",
                                            true
                                        )
                                    ) {
                                        Success(
                                            domainMapper.mapToDomainModel()
                                        )
                                    } else {
                                        Failure(
                                            HttpError(
                                                errorThrowable = Throwable(messageError)
                                            )
                                        )
                                    }
                                } else {
                                    return@fetchFromNetwork Failure(
                                        HttpError(
                                            errorThrowable = Throwable(
                                                ErrorMessages.getDefaultErrorMessage()
                                            )
                                        )
                                    )
                                }
                            }

                            return@fetchFromNetwork Failure(
                                HttpError(
                                    errorThrowable = Throwable(
                                        ErrorMessages.getDefaultErrorMessage()
                                    )
                                )
                            )
                        } catch (e: Exception) {
                            return@fetchFromNetwork Failure(
                                HttpError(errorThrowable = Throwable(ErrorMessages.getDefaultErrorMessage()))
                            )
                        }
                    }
                }

                var errorResponse: BaseErrorResponseDao
                if (!response.isSuccessful && response.errorBody() != null) {
                    val e = HttpError(errorThrowable = Throwable(response.message()), code = response.code())
                    // Same 401 handling as callQueueSession: prefs are migrated and then cleared,
                    // and the not-logged-in message is returned.
                    return@fetchFromNetwork if (e.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        Failure(
                            HttpError(
                                errorThrowable = Throwable(
                                    ErrorMessages.getNotLoggedInMessage()
                                )
                            )
                        )
                    } else {
                        var errorBaseResponse: String? = ErrorMessages.getDefaultErrorMessage()
                        try {
                            val gson = ValdevelApp.getGson()
                            errorResponse =
                                gson.b(
                                    BaseErrorResponseDao::class.java,
                                    gson.h(e)
                                ) as BaseErrorResponseDao
                            // The detail message is used only when non-empty and when it does not
                            // pass the ".exception"/".java" check. Otherwise the default text
                            // stays.
                            if (errorResponse.getThrowable() != null && !TextUtils.isEmpty(errorResponse.getThrowable().getDetailMessage())) {
                                errorBaseResponse =
                                    errorResponse.getThrowable().getDetailMessage()
                                if (TextUtils.isEmpty(errorBaseResponse) || u_2.i(
                                        "" + errorBaseResponse,
                                        ".exception",
                                        true
                                    ) || u_2.i(
                                        "" + errorBaseResponse,
                                        ".java",
                                        true
                                    )
                                ) {
                                    errorBaseResponse = ErrorMessages.getDefaultErrorMessage()
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        Failure(
                            HttpError(
                                errorThrowable = Throwable(errorBaseResponse)
                            )
                        )
                    }
                }

                // This is reached when the call succeeded with a null body, or when the call
                // failed with a null errorBody.
                return@fetchFromNetwork Failure(
                    HttpError(
                        errorThrowable = Throwable(
                            ErrorMessages.getDefaultErrorMessage()
                        )
                    )
                )
            } catch (e: Exception) {
                // Exception text is filtered the same way as in callQueueSession before it becomes
                // the failure message.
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
                    HttpError(errorThrowable = Throwable(messageErr))
                )
            }
        }
    }
}
