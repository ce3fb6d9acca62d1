/*
 * Loads the ticket list at TicketApiUrls.listTicketsUrl with the stored user token and returns a
 * Result instead of throwing. It follows the same steps as callMyRequestListTicketSuspend. A
 * network IOException, an unreadable body, an error body and any other exception each end as a
 * Failure. Only a successful body that has data, or whose message mentions "Success", yields a
 * Success holding the mapped domain model.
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

suspend fun SmartgovLiteGovRepositoryImpl.callMyTaskListTicketSuspend(params: HashMap<String, String>): Result<Any?> =
    run {
        try {
            // Both run lambdas are inline, so each return inside them exits this suspend function
            // with its Result, not just the block.
            ticketApi.getTickets(TicketApiUrls.listTicketsUrl, ApiAccess.ticketApiHeaders(PreferenceHelper.getString("USER_TOKEN")), params)
        } catch (e: java.io.IOException) {
            return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
        }
    }.run {
        val gson = ValdevelApp.gson

        try {
            // Two cases skip both branches and end at the default Failure after the try: a
            // successful status with a null body, and a failed status with no error body.
            if (isSuccessful && body() != null) {
                val domainDao: DomainMapper<*> = body() as DomainMapper<*>
                try {
                    // Gson writes the body out and reads it back as BaseApiDao to reach the shared
                    // data and message fields. A parse error is caught below and becomes a default
                    // Failure.
                    val liteDao = gson.fromJson(gson.toJson(domainDao), BaseApiDao::class.java)
                    if (liteDao != null) {
                        // The data check decides the outcome, but the value in the Success comes
                        // from a fresh mapToDomainModel() call.
                        return if (liteDao.data != null) {
                            val result = domainDao.mapToDomainModel() as List<Any?>?
                            Success(domainDao.mapToDomainModel())
                        } else if (!TextUtils.isEmpty(liteDao.message)) {
                            val errorMessage = liteDao.message.toString()
                            // The match ignores case: "SUCCESS" and "Successfully loaded" both
                            // give Success, while "Invalid filter" gives a Failure with that text.
                            if (errorMessage.contains("Success", true)) {
                                Success(domainDao.mapToDomainModel())
                            } else {
                                Failure(
                                    HttpError(Throwable(errorMessage))
                                )
                            }

                        } else {
                            Failure(
                                HttpError(
                                    Throwable(
                                        ErrorMessages.defaultErrorMessage
                                    )
                                )
                            )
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

                // On a 401, the legacy preferences are migrated first and the default ones cleared
                // second, and then the not-logged-in Failure is returned.
                if (error.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return Failure(HttpError(Throwable(ErrorMessages.notLoggedInMessage)))
                }

                var errorMessage = ErrorMessages.defaultErrorMessage
                try {
                    // The HttpError is round-tripped through Gson so its throwable's detailMessage
                    // can be read as a plain field. If that fails, the default text stays.
                    val dao = gson.fromJson(gson.toJson(error), BaseErrorResponseDao::class.java)
                    if (dao.throwable != null && !TextUtils.isEmpty(dao.throwable!!.detailMessage)) {
                        errorMessage = dao.throwable!!.detailMessage!!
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
            // Text naming a class path, e.g. "com.x.exception.Bad" or "Foo.java", is hidden behind
            // the default message.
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
