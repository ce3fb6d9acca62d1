/*
 * Fetches one report user record with its attachments and turns the reply into either a mapped
 * domain object or a Failure carrying a user-facing message. An outer catch handles transport
 * errors, a 2xx branch inspects the shared data/message/errors envelope, and a non-2xx branch
 * handles 401 and the HTTP status text. Every failure ends as HttpError(Throwable(text)), and any
 * text mentioning .exception or .java is swapped for the default message first.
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
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import com.google.android.play.core.assetpacks.x0_2
import kotlinx.coroutines.ApiAccess

/**
 * Reads one non-PBB report user record and returns Success with a UserPelaporanSolmeDorDomainDao, or
 * a Failure wrapping an HttpError.
 */
suspend fun CalmeLioRepositoryImpl.callDetailUserVerifOPWP(
    localDao: LocalGovtDomainDao,
    solmeDorReportId: Int
): Result<UserPelaporanSolmeDorDomainDao> {
    val url = x0_2.g(
        localDao.kabupatenKotaId,
        solmeDorReportId
    )
    return try {
        // The token is read from the USER_TOKEN preference on each call, and the third argument
        // asks the server to embed the rft3_pelaporanpajakuser.lampirans relation in the payload.
        val response = apiService.getUserSolmeDorInclude(
            url,
            ApiAccess.jsonHeaders(PreferenceHelper.getString2("USER_TOKEN")),
            "rft3_pelaporanpajakuser.lampirans"
        )
        // A 2xx with a null body matches neither branch test and ends in the default message at
        // the final else.
        if (response.isSuccessful && response.body() != null) {
            try {
                // Round-tripping the body through JSON into BaseApiDao exposes the shared envelope
                // fields whatever the body's own type is; if ValdevelApp.gson is null the result
                // is null and the default failure follows.
                val baseApiDao = ValdevelApp.gson?.fromJson(
                    ValdevelApp.gson?.toJson(response.body()),
                    BaseApiDao::class.java
                )
                if (baseApiDao != null) {
                    // Branch order matters: data wins over message, so a body with both succeeds
                    // unless the message looks technical. For example, "failed at Foo.java:10"
                    // contains .java and yields the default message.
                    when {
                        baseApiDao.data != null -> {
                            val message = baseApiDao.message
                            if ((!TextUtils.isEmpty(message) && (message!!.contains(".exception", true) || message.contains(".java", true)))) {
                                return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                            val solmeDorReport = response.body()!!.mapToDomainModel()
                            return Success(response.body()!!.mapToDomainModel())
                        }
                        // Reached only when data is null. Technical text is replaced, and any
                        // Super WhatsApp message becomes a localized string: the not-found one if
                        // it says number not valid, otherwise the generic failed one.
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
                        // Null messages are dropped before joining, so errors [a, null, b] give
                        // "a, b", and an empty list gives an empty message.
                        baseApiDao.errors != null -> {
                            val messages = ArrayList<String?>()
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
                // On 401 the legacy preferences are migrated and then the default preferences are
                // cleared, and the not-logged-in message replaces whatever the server sent.
                if (err.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                }
                var errMsg: String? = ErrorMessages.getDefaultErrorMessage()
                try {
                    // err is serialized and read back as BaseErrorResponseDao to reach
                    // throwable.detailMessage. Any exception here, including from the !! on a null
                    // result, is caught and the default message stays.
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
        // An exception keeps its own message unless that message looks technical. A null message
        // becomes the string "null" in the check, matches nothing, and stays null in the
        // Throwable.
        var message = exception.message
        if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
            message = ErrorMessages.getDefaultErrorMessage()
        }
        return Failure(HttpError(Throwable(message)))
    }
}
