package app.garrodor.repository

import android.text.TextUtils
import ad.StringUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.garrodor.domain.SmartgovRepository
import app.prefs.PreferenceHelper
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import formbuilder.api.AreaFormBuilderApi
import kotlinx.coroutines.g0_2
import qi.u_2
import result.Failure
import result.Resource
import result.Success
import ticket.api.TicketApi

/**
 * Repository for the citizen and officer notification lists and for marking a notification read.
 * Both requests send the token stored under "USER_TOKEN".
 */
class SmartgovLiteRepositoryImpl(
    val ticketApi: TicketApi,
    val areaFormBuilderApi: AreaFormBuilderApi,
) : BaseRepository(), SmartgovRepository {

    /**
     * Loads one page of the citizen or officer list through runCacheNGo. Only a non-empty page
     * that carries data is written to the cache.
     */
    override suspend fun callNotification(
        page: Int,
        limit: Int,
        isCitizen: Boolean,
    ): Resource<List<NotificationDomainDao>> {
        val url = if (isCitizen) TicketApiUrls.citizenNotificationsUrl else TicketApiUrls.officerNotificationsUrl
        // Each page and limit pair has its own entry, e.g. page 2 with limit 10 gives
        // "<url>_2_10". All entries of one list share the url prefix.
        val cacheKey = "${url}_${page}_$limit"

        // Drop the cached pages of this list before loading it again
        if (ValdevelApp.notificationCount() > 0) {
            // Because every key starts with url, this drops all page and limit entries of the
            // chosen list and leaves the other list untouched. When the count is zero, the cached
            // pages are kept.
            PreferenceHelper.removeWithPrefix(url)
        }

        val typeToken = object : ag.a_2<List<NotificationDomainDao>>() {}
        return runCacheNGo(cacheKey, typeToken.b) {
            // This call sits outside the try below, so its exceptions reach runCacheNGo instead of
            // the catch at the end.
            val response = ticketApi.getNotifications(
                url = url,
                headers = g0_2.E(PreferenceHelper.getString("USER_TOKEN")),
                page = page,
                limit = limit,
            )
            try {
                if (response.a()) {
                    val body = response.b
                    if (body != null) {
                        try {
                            val gson = ValdevelApp.gson
                            val dao = gson.b(BaseApiDao::class.java, gson.toJson(body)) as BaseApiDao?
                            if (dao != null) {
                                if (dao.data != null) {
                                    val list = body.mapToDomainModel()
                                    if (list.size > 0) {
                                        // An empty page is never saved, so it cannot overwrite an
                                        // earlier cached page.
                                        BaseRepository.saveCache(cacheKey, gson.toJson(list))
                                    }
                                    return@runCacheNGo Success(body.mapToDomainModel())
                                }
                                // A response without data still counts as success when its message
                                // passes the check against "Success". Any other non-empty message
                                // becomes the failure text.
                                if (!TextUtils.isEmpty(dao.message)) {
                                    val message = "" + dao.message
                                    return@runCacheNGo if (u_2.i(message, "Success", true)) {
                                        Success(body.mapToDomainModel())
                                    } else {
                                        Failure(HttpError(Throwable(message)))
                                    }
                                }
                                // Data null and message empty: only the generic message is left.
                                return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                            }
                            return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        } catch (e: Exception) {
                            return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                    }
                }
                // A successful response with a null body skips both blocks and ends at the default
                // failure at the bottom.
                if (!response.a() && response.c != null) {
                    val error = HttpError(Throwable(response.a.h), response.a.i)
                    if (error.errorCode == 401) {
                        // A 401 wipes the stored user data and session and reports the
                        // unauthorized message, not the server text.
                        PreferenceHelper.clearUserData()
                        PreferenceHelper.clearSession()
                        return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.unauthorizedMessage())))
                    }
                    var errorMessage = ErrorMessages.defaultMessage()
                    try {
                        val gson = ValdevelApp.gson
                        // The error is serialized and read back to reach throwable.detailMessage.
                        // Any failure here keeps the default message set above.
                        val dao = gson.b(BaseErrorResponseDao::class.java, gson.toJson(error)) as BaseErrorResponseDao
                        if (dao.throwable != null && !TextUtils.isEmpty(dao.throwable.detailMessage)) {
                            errorMessage = dao.throwable.detailMessage
                            // Technical exception text is replaced by the generic message
                            if (TextUtils.isEmpty(errorMessage) || u_2.i("" + errorMessage, ".exception", true) ||
                                u_2.i("" + errorMessage, ".java", true)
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
                // Exception text that looks technical is hidden behind the generic message. Other
                // text is shown as is.
                val errorMessage = if (StringUtils.concatContains("", message, ".exception", true) ||
                    StringUtils.concatContains("", message, ".java", true)
                ) ErrorMessages.defaultMessage() else message
                return@runCacheNGo Failure(HttpError(Throwable(errorMessage)))
            }
            Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        }
    }

    /**
     * Marks one ticket's notification read through fetchFromNetwork, without runCacheNGo's cache
     * key.
     */
    override suspend fun readNotificationByTicketId(ticketId: Int): Resource<Boolean> {
        return fetchFromNetwork {
            // As in callNotification, exceptions from this call are not caught by the try below.
            val response = ticketApi.updateTicketStatus(
                url = TicketApiUrls.markNotificationReadByIdUrl,
                headers = g0_2.E(PreferenceHelper.getString("USER_TOKEN")),
                ticketId = ticketId,
            )
            try {
                if (response.a()) {
                    val body = response.b
                    if (body != null) {
                        try {
                            val gson = ValdevelApp.gson
                            val dao = gson.b(BaseApiDao::class.java, gson.toJson(body)) as BaseApiDao?
                            if (dao != null) {
                                if (dao.data != null) {
                                    body.mapToDomainModel()
                                    // Cached notification lists are cleared after a notification is read
                                    PreferenceHelper.removeWithPrefix(TicketApiUrls.citizenNotificationsUrl)
                                    // Both prefixes are cleared because this method has no
                                    // isCitizen flag to choose one list.
                                    PreferenceHelper.removeWithPrefix(TicketApiUrls.officerNotificationsUrl)
                                    return@fetchFromNetwork Success(body.mapToDomainModel())
                                }
                                if (!TextUtils.isEmpty(dao.message)) {
                                    val message = "" + dao.message
                                    return@fetchFromNetwork if (u_2.i(message, "Success", true)) {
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
                if (!response.a() && response.c != null) {
                    val error = HttpError(Throwable(response.a.h), response.a.i)
                    // Same 401 handling as in callNotification: user data and session are cleared
                    // before returning.
                    if (error.errorCode == 401) {
                        PreferenceHelper.clearUserData()
                        PreferenceHelper.clearSession()
                        return@fetchFromNetwork Failure(HttpError(Throwable(ErrorMessages.unauthorizedMessage())))
                    }
                    var errorMessage = ErrorMessages.defaultMessage()
                    try {
                        val gson = ValdevelApp.gson
                        val dao = gson.b(BaseErrorResponseDao::class.java, gson.toJson(error)) as BaseErrorResponseDao
                        if (dao.throwable != null && !TextUtils.isEmpty(dao.throwable.detailMessage)) {
                            errorMessage = dao.throwable.detailMessage
                            // Technical exception text is replaced by the generic message
                            if (TextUtils.isEmpty(errorMessage) || u_2.i("" + errorMessage, ".exception", true) ||
                                u_2.i("" + errorMessage, ".java", true)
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

}
