/*
 * Fetches officer data for a ticket from garrodorApi, caches a non-empty mapped list as JSON and
 * reports every outcome as a Result. Control runs as in the ticket loaders: one inline run block
 * makes the call and a second reads the Response. A successful body goes through a Gson round-trip
 * into BaseApiDao, and an error body into BaseErrorResponseDao. The checks here are stricter than
 * in the ticket loaders. Data that arrives with stack-trace-like text fails. A message without
 * data always fails, with service-specific text mapped to string resources. A list of field errors
 * is joined into one message.
 */
package repository2

import android.text.TextUtils
import app.config2.BaseRepository
import app.config2.DomainMapper
import app.config2.ErrorMessages
import co.id.valdevel.installer_smartgov_lite.R
import app.prefs.PreferenceHelper
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import kotlinx.coroutines.ApiAccess
import r4.Failure
import result.Result
import r4.Success

/**
 * The type string is not used for the request. It is passed to BaseRepository.saveCacheOneDay
 * together with the result JSON.
 */
suspend fun SmartgovLiteGovRepositoryImpl.callOfficerDataSuspend(
    ticketId: String,
    params: HashMap<String, String>,
    type: String,
): Result<Any?> =
    run {
        try {
            // The token stored under USER_TOKEN goes into the JSON headers. Because run is inline,
            // an IOException returns a default Failure from the whole function.
            garrodorApi.getOfficers(ticketId, ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN")), params)
        } catch (e: java.io.IOException) {
            return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
        }
    }.run {
        val gson = ValdevelApp.gson

        try {
            if (isSuccessful && body() != null) {
                val domainDao: DomainMapper<*> = body() as DomainMapper<*>
                try {
                    val liteDao = gson.fromJson(gson.toJson(domainDao), BaseApiDao::class.java)
                    if (liteDao != null) {
                        return if (liteDao.data != null) {
                            val message = liteDao.message
                            // Precedence groups this as (non-empty and contains ".exception") or
                            // (contains ".java"). So data is dropped when the message is, say, "at
                            // Officer.java:10", while a null message reads as "null" and passes.
                            if (!TextUtils.isEmpty(message) && message.str().contains(
                                    ".exception",
                                    true
                                ) || message.str().contains(".java", true)
                            ) {
                                return Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                            }

                            // The cast requires a non-null list. Any other mapped shape throws and
                            // is caught below as a default Failure.
                            val result = domainDao.mapToDomainModel() as List<Any?>
                            // An empty list still gives a Success but leaves the cache untouched.
                            if (result.size > 0) {
                                BaseRepository.saveCacheOneDay(type, gson.toJson(result))
                            }
                            // The Success holds a second mapToDomainModel() call, not the list
                            // cast above.
                            Success(domainDao.mapToDomainModel())
                        } else if (!TextUtils.isEmpty(liteDao.message)) {
                            var errorMessage = liteDao.message.str()
                            // Stack-trace-like text is swapped for the default message before the
                            // service-name check below runs.
                            if (errorMessage.contains(".exception", true) || errorMessage.contains(
                                    ".java",
                                    true
                                )
                            ) {
                                errorMessage = ErrorMessages.defaultErrorMessage
                            }
                            // Both checks are case-sensitive. Service text containing "number not
                            // valid" maps to the not-found resource, and any other service text
                            // maps to the generic failed resource.
                            if (errorMessage.contains("Super WhatsApp")) {
                                if (errorMessage.contains("number not valid")) {
                                    errorMessage = ValdevelApp.instance.getString(R.string.error_message_superwa_number_not_found)
                                } else {
                                    errorMessage = ValdevelApp.instance.getString(R.string.error_message_superwa_failed)
                                }
                            }


                            Failure(
                                HttpError(
                                    Throwable(
                                        errorMessage
                                    )
                                )
                            )
                        } else if (liteDao.errors != null) {
                            val errorMessages = ArrayList<String>()
                            // Entries with a null message are skipped. For example, "name
                            // required", null and "phone invalid" join to "name required, phone
                            // invalid", and an empty list gives an empty message.
                            for (error in liteDao.errors as List<BaseErrorDao>) {
                                error.message?.let { errorMessages.add(it) }
                            }
                            Failure(
                                HttpError(
                                    Throwable(errorMessages.joinToString(", "))
                                )
                            )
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

                // As in the ticket loaders, a 401 migrates legacy preferences, clears the defaults
                // and reports not logged in.
                if (error.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return Failure(HttpError(Throwable(ErrorMessages.notLoggedInMessage)))
                }

                var errorMessage = ErrorMessages.defaultErrorMessage
                try {
                    val dao = gson.fromJson(gson.toJson(error), BaseErrorResponseDao::class.java)
                    if (dao.throwable != null && !TextUtils.isEmpty(dao.throwable!!.detailMessage)) {
                        // Prefixing an empty string turns the detail into a non-null String before
                        // it is checked.
                        errorMessage = "" + dao.throwable!!.detailMessage
                        if (TextUtils.isEmpty(errorMessage) || errorMessage.str().contains(
                                ".exception",
                                true
                            ) || errorMessage.str().contains(".java", true)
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
            // str() turns a null exception message into "null", which matches neither pattern, so
            // the Failure then carries a null message.
            if (errorMessage.str().contains(".exception", true) || errorMessage.str().contains(
                    ".java",
                    true
                )
            ) {
                errorMessage = ErrorMessages.defaultErrorMessage
            }
            return Failure(HttpError(Throwable(errorMessage)))
        }

        // This is reached when a successful response has a null body, a failed one has a null
        // error body, or BaseApiDao parsing gives null.
        Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
    }

/** The text of a nullable message ("null" for none), as the checks above read it. */
private fun String?.str(): String = "" + this
