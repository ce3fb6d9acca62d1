/*
 * Deletes one report entry on the server and, when the server confirms with data, removes stored
 * preferences whose keys share a prefix derived from the region. The request URL comes from the
 * region's kabupatenKotaId and the report id, while the prefix comes from the region alone.
 * Replies go through the envelope checks used by the sibling calls. The data-present path is the
 * only one that removes those entries, while a 401 clears the default preferences instead.
 */
package tax.smartgov.repository

import android.text.TextUtils
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.prefs.PreferenceHelper
import app.result.contract.Failure
import result.Result
import app.result.contract.Success
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.google.android.play.core.assetpacks.x0_2
import kotlinx.coroutines.ApiAccess

/**
 * Returns Success with the mapped body only when the envelope carries data. Every other outcome is
 * a Failure whose HttpError holds a user-facing message.
 */
suspend fun CalmeLioRepositoryImpl.removeAdminSolmeDorReportData(
    localDao: LocalGovtDomainDao,
    solmeDorReportId: Int
): Result<Boolean> {
    val url = x0_2.g(
        localDao.kabupatenKotaId,
        solmeDorReportId
    )
    return try {
        // The delete is sent with the JSON headers built around the current USER_TOKEN preference.
        val response = apiService.deleteRequest(
            url,
            ApiAccess.jsonHeaders(PreferenceHelper.getString2("USER_TOKEN"))
        )
        if (response.isSuccessful && response.body() != null) {
            try {
                val baseApiDao = ValdevelApp.gson?.fromJson(
                    ValdevelApp.gson?.toJson(response.body()),
                    BaseApiDao::class.java
                )
                if (baseApiDao != null) {
                    when {
                        // data takes precedence over message, so a reply with both succeeds unless
                        // its message contains .exception or .java.
                        baseApiDao.data != null -> {
                            val message = baseApiDao.message
                            if ((!TextUtils.isEmpty(message) && (message!!.contains(".exception", true) || message.contains(".java", true)))) {
                                return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                            val deleteRequest = response.body()!!.mapToDomainModel()
                            // Local cleanup runs only after the body has been mapped without
                            // throwing. If mapping throws, the catch below returns the default
                            // failure and the stored entries remain. The prefix does not depend on
                            // solmeDorReportId, so every key sharing it is removed, whichever
                            // report was deleted.
                            PreferenceHelper.removeWithPrefix(
                                x0_2.h(
                                    localDao.kabupatenKotaId
                                )
                            )
                            return Success(response.body()!!.mapToDomainModel())
                        }
                        // With data null, the server's message is shown after technical text is
                        // hidden and Super WhatsApp messages are turned into localized strings.
                        !TextUtils.isEmpty(baseApiDao.message) -> {
                            var message = baseApiDao.message
                            if (message!!.contains(".exception", true) || message.contains(".java", true)) {
                                message = ErrorMessages.getDefaultErrorMessage()
                            }
                            if (message.contains("Super WhatsApp")) {
                                message = if (message.contains("number not valid"))
                                    ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_number_not_found) else
                                    ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_failed)
                            }
                            return Failure(HttpError(Throwable(message)))
                        }
                        baseApiDao.errors != null -> {
                            val messages = ArrayList<String?>()
                            // Null messages are skipped, so an errors list of only nulls yields an
                            // empty failure message.
                            for (errorDao in baseApiDao.errors!!) {
                                errorDao.message?.let { messages.add(it) }
                            }
                            return Failure(
                                HttpError(Throwable(messages.joinToString(", ")))
                            )
                        }
                        else -> return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                } else {
                    return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            } catch (e: Exception) {
                return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }
        } else if (!response.isSuccessful) {
            if (response.errorBody() != null) {
                val raw = response.raw()
                val err = HttpError(Throwable(raw!!.message), raw.code)
                // A 401 migrates and then clears the preferences and reports not-logged-in instead
                // of the status text.
                if (err.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                }
                var errMsg: String? = ErrorMessages.getDefaultErrorMessage()
                try {
                    // err is serialized and parsed as BaseErrorResponseDao to read
                    // throwable.detailMessage. Any failure in that round trip leaves the default
                    // message.
                    val errResponse = ValdevelApp.gson?.fromJson(
                        ValdevelApp.gson?.toJson(err),
                        BaseErrorResponseDao::class.java
                    )
                    if (errResponse!!.throwable != null && !TextUtils.isEmpty(errResponse.throwable!!.detailMessage)) {
                        errMsg = errResponse.throwable!!.detailMessage
                        if (TextUtils.isEmpty(errMsg) || ("" + errMsg).contains(
                                ".exception",
                                true
                            ) || ("" + errMsg).contains(".java", true)
                        ) {
                            errMsg = ErrorMessages.getDefaultErrorMessage()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Failure(
                    HttpError(Throwable(errMsg))
                )
            } else {
                return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }
        } else {
            return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
    } catch (exception: Exception) {
        // A thrown exception's message is kept unless it mentions .exception or .java. A null
        // message compares as "null" and stays null.
        var message = exception.message
        if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
            message = ErrorMessages.getDefaultErrorMessage()
        }
        return Failure(HttpError(Throwable(message)))
    }
}
