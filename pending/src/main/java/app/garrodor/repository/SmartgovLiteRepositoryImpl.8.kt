package app.garrodor.repository

import android.text.TextUtils
import androidx.datastore.preferences.protobuf.h1_2
import app.config2.BaseRepository
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.prefs.PreferenceHelper
import app.session.UserSession
import app.ticket.api.TicketApiUrls
import ad.StringUtils
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import formbuilder.api.AreaFormBuilderApi
import formbuilder.repository.FormBuilderRepositoryImpl
import kotlinx.coroutines.g0_2
import qi.u_2
import r2.SmartgovRepository
import r4.Failure
import result.Result
import r4.Success
import ticket.api.TicketApi
import wi.f0_2
import wi.y_2
import xh.d_2

/**
 * Ticket detail, comment and element-file calls, each wrapped in fetchFromNetwork and returning a
 * Result.
 */
class SmartgovLiteRepositoryImpl : SmartgovRepository, BaseRepository {

    val apiService: TicketApi
    val localDataSource: AreaFormBuilderApi
    val lazyValue: d_2<*>

    override suspend fun callDetailTicketById(TicketID: Int): Result<TicketDomainDao> {
        // Province options are loaded first; the result is not used further
        h1_2.B {
            val data = FormBuilderRepositoryImpl(localDataSource).fetchOptions("Provinsi", null)
            if (data is Success) {
                val list = data.data as ArrayList<*>
            }
            data
        }
        // A user or an officer session must exist; with neither, the call fails with the
        // not-logged-in message before any request is made.
        if (UserSession.getUserDomainDao() == null && UserSession.getOfficerDomainDao() == null) {
            return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
        }

        val data = fetchFromNetwork {
            // The ticket id is appended as-is, so id 42 gives ticketDetailUrl followed by "42".
            val url = TicketApiUrls.ticketDetailUrl + TicketID
            val map = g0_2.E(PreferenceHelper.getString("USER_TOKEN"))

            val responses = apiService.getTicket(url, map)
            try {
                val rawResponse = responses.a
                if (responses.a() && responses.b != null) {
                    val body = responses.b as DomainMapper
                    try {

                        // The body is written to JSON and read back as BaseApiDao only to inspect
                        // its data and message; the returned domain model still comes from body.
                        val baseApiDao: BaseApiDao? =
                            ValdevelApp.gson.b(
                                BaseApiDao::class.java, ValdevelApp.gson.h(body)
                            )
                        if (baseApiDao != null) {
                            if (baseApiDao.data != null) {
                                return@fetchFromNetwork Success(body.mapToDomainModel() as TicketDomainDao)
                            } else {
                                if (!TextUtils.isEmpty(baseApiDao.message)) {
                                    // A non-empty message can still give Success through the check
                                    // against "Success"; otherwise the message itself becomes the
                                    // error text.
                                    val str = baseApiDao.message.toString() + ""
                                    return@fetchFromNetwork if (u_2.i(str, "Success", true)) Success(
                                        body.mapToDomainModel() as TicketDomainDao
                                    ) else Failure(
                                        HttpError(
                                            Throwable(str) as Throwable?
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
                        // Any failure while parsing or mapping, including the cast to
                        // TicketDomainDao, becomes the default message.
                        return@fetchFromNetwork Failure(
                            HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                        )
                    }
                } else if (!responses.a() && responses.c != null) {
                    val errorDomain = HttpError(Throwable(rawResponse.h), rawResponse.i)
                    if (errorDomain.errorCode == 401) {
                        // On 401 the preferences are migrated and then cleared, so the stored
                        // USER_TOKEN is gone and the caller gets the not-logged-in message.
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()

                        return@fetchFromNetwork Failure(
                            HttpError(Throwable(ErrorMessages.getNotLoggedInMessage()))
                        )
                    } else {
                        val errorMessage = ErrorMessages.getDefaultErrorMessage()
                        var errorBody: String? = errorMessage
                        try {
                            // The error is round-tripped into BaseErrorResponseDao to read
                            // throwable.detailMessage.
                            val baseErrorResponseDao: BaseErrorResponseDao =
                                ValdevelApp.gson.b(
                                    BaseErrorResponseDao::class.java,
                                    ValdevelApp.gson.h(errorDomain)
                                )
                            errorBody = if (baseErrorResponseDao.throwable == null
                                || TextUtils.isEmpty(baseErrorResponseDao.throwable!!.detailMessage)
                            ) {
                                errorMessage
                            } else {
                                baseErrorResponseDao.throwable!!.detailMessage
                            }
                            // Empty text, or text checked against ".exception" or ".java", is
                            // replaced by the default message so class names do not reach the
                            // user.
                            if (TextUtils.isEmpty(errorBody)
                                || u_2.i("" + errorBody, ".exception", true)
                                || u_2.i("" + errorBody, ".java", true)
                            ) {
                                errorBody = errorMessage
                            }
                        } catch (e: java.lang.Exception) {
                            // If parsing fails, errorBody keeps the default message.
                            e.printStackTrace()
                        }
                        return@fetchFromNetwork Failure(
                            HttpError(Throwable(errorBody.toString() + "") as Throwable?)
                        )

                    }
                } else {

                    // Reached when the response has no body, or when the request failed and c is
                    // null.
                    return@fetchFromNetwork Failure(
                        HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                    )
                }
            } catch (exception: Exception) {
                val message = exception.message
                // The exception message may be null; the same ".exception" and ".java" checks as
                // above apply.
                val errorMessage = if (StringUtils.contains("", message, ".exception", true)
                    || StringUtils.contains("", message, ".java", true)
                ) ErrorMessages.getDefaultErrorMessage() else message
                return@fetchFromNetwork Failure(HttpError(Throwable(errorMessage)))
            }
        }

        return data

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
        val bodyMap = HashMap<String, f0_2>()
        bodyMap["ticket_id"] = TicketApiUrls.textRequestBody(ticketId)
        bodyMap["comment"] = TicketApiUrls.textRequestBodyOf(comment)
        bodyMap["type"] = TicketApiUrls.textRequestBody(type)
        val fileBody: MutableList<y_2.c_2?> = ArrayList()

        // A null list sends the comment with no file parts.
        if (listFile != null) {
            run {
                var i = 0
                val size = listFile.size
                while (i < size) {
                    val file = listFile[i]
                    // The index is fileBody.size rather than i, so part names stay contiguous when
                    // a file is skipped. For example, with files a, b and c where b yields no
                    // part, the names are files[0] and files[1].
                    val part: y_2.c_2? = TicketApiUrls.filePart("files[" + fileBody.size + "]", file)

                    if (part != null) {
                        fileBody.add(part)
                    }
                    i++
                }
            }
        }

        return fetchFromNetwork {
            sendComment(bodyMap, fileBody)
        }
    }

    override suspend fun callPostElementFile(
        ticketId: Int,
        model: CreateTicketDomainDao
    ): Result<CreateTicketDomainDao> {
        return fetchFromNetwork {
            sendElementFile(ticketId, model)
        }
    }
}
