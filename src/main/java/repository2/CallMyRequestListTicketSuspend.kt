/*
 * Fetches tickets from TicketApiUrls.myTicketsUrl and turns every outcome into a Result, so no
 * exception escapes. The first inline run block makes the call and maps an IOException to a
 * default Failure. The second block reads the Response: a successful body goes through a JSON
 * round-trip into BaseApiDao, and an error response goes through HttpError and
 * BaseErrorResponseDao. Error text that looks like a stack trace is replaced with the generic
 * message.
 */
package repository2

import result.Result
import android.text.TextUtils
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.prefs.PreferenceHelper
import app.ticket.api.TicketApiUrls
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import kotlinx.coroutines.ApiAccess
import r4.Failure
import r4.Success

suspend fun SmartgovLiteGovRepositoryImpl.callMyRequestListTicketSuspend(params: HashMap<String, String>): Result<Any?> =
    run {
        try {
            // The headers are built from the token stored under USER_TOKEN. Because run is inline,
            // a return inside either run block exits the whole function.
            ticketApi.getTickets(TicketApiUrls.myTicketsUrl, ApiAccess.ticketApiHeaders(PreferenceHelper.getString("USER_TOKEN")), params)
        } catch (e: java.io.IOException) {
            return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
        }
    }.run {
        val gson = ValdevelApp.gson
        try {
            if (isSuccessful && body() != null) {
                val domainDao: DomainMapper<*> = body() as DomainMapper<*>
                try {
                    // Re-reading the mapped body as BaseApiDao exposes its data and message fields
                    // whatever the concrete DomainMapper is. If this yields null, control drops to
                    // the default Failure at the end.
                    val liteDao = gson.fromJson(gson.toJson(domainDao), BaseApiDao::class.java)
                    if (liteDao != null) {
                        if (liteDao.data != null) {
                            val result = domainDao.mapToDomainModel() as List<Any?>?
                            return Success(domainDao.mapToDomainModel())
                        } else if (!TextUtils.isEmpty(liteDao.message)) {
                            val errorMessage = liteDao.message.toString()
                            // A message with no data still counts as success if it contains
                            // "Success" in any case, e.g. "success: no tickets". Any other text,
                            // such as "Ticket not found", becomes the Failure message.
                            return if (errorMessage.contains("Success", true)) {
                                Success(domainDao.mapToDomainModel())
                            } else {
                                Failure(HttpError(Throwable(errorMessage)))
                            }
                        } else {
                            return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                        }
                    }
                } catch (e: Exception) {
                    return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                }
            } else if (!isSuccessful && errorBody() != null) {
                val error = HttpError(
                    Throwable(
                        message()
                    ), code()
                )

                // A 401 migrates the legacy preferences, clears the default ones and reports not
                // logged in instead of the server text.
                if (error.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return Failure(HttpError(Throwable(ErrorMessages.notLoggedInMessage)))
                }

                var errorMessage = ErrorMessages.defaultErrorMessage
                try {
                    val dao = gson.fromJson(gson.toJson(error), BaseErrorResponseDao::class.java)
                    if (dao.throwable != null && !TextUtils.isEmpty(dao.throwable!!.detailMessage)) {
                        errorMessage = dao.throwable!!.detailMessage!!
                        // Detail text such as "at Mapper.java:42" matches ".java" and is replaced,
                        // so only readable messages reach the Failure.
                        if (TextUtils.isEmpty(errorMessage) || errorMessage.toString().contains(
                                ".exception",
                                true
                            ) || errorMessage.toString().contains(".java", true)
                        ) {
                            errorMessage = ErrorMessages.defaultErrorMessage
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                return Failure(HttpError(Throwable(errorMessage)))
            }

        } catch (e: Exception) {
            // Raw exception text is replaced by the generic message
            var errorMessage = e.message
            // A null exception message reads as "null" here. It matches neither pattern and is
            // passed on as null.
            if (errorMessage.toString().contains(".exception", true) || errorMessage.toString().contains(
                    ".java",
                    true
                )
            ) {
                errorMessage = ErrorMessages.defaultErrorMessage
            }
            return Failure(HttpError(Throwable(errorMessage)))
        }

        Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
    }
