/*
 * Calls the verification-check endpoint for one tax object identity and turns the HTTP response
 * into a Result. A successful body is re-read through Gson as a generic BaseApiDao envelope. If
 * that envelope has data, the body's own mapper builds the domain model; otherwise its message or
 * errors list becomes the failure text. An unsuccessful response with an error body becomes a
 * failure, and a 401 also clears the stored session and user data. Thrown exceptions also become
 * failures, and on every path a message containing ".exception" or ".java" is replaced by the
 * default error message.
 */
package tax.smartgov.repository

import result.Result
import android.text.TextUtils
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.prefs.PreferenceHelper
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.CheckVerifSolmeDorDomainDao
import com.google.android.play.core.assetpacks.x0_2
import kotlinx.coroutines.ApiAccess
import result.Failure
import result.Success

class CheckVerifSolmeDorReportData(private val dao: LocalGovtDomainDao, private val repo: CalmeLioRepositoryImpl, private val identitasObjekPajak: String) {
    /**
     * Returns Success only when the response is successful, has a body, and the envelope's data is
     * non-null. Every other path ends in Failure, and the outer catch keeps exceptions from
     * escaping.
     */
    suspend operator fun invoke(): Result<CheckVerifSolmeDorDomainDao> {
        try {
            // The filter has the form "field|eq|value" with identitasObjekPajak inserted as given.
            val response = repo.apiService.checkSolmeDorVerification(x0_2.h(dao.kabupatenKotaId), ApiAccess.jsonHeaders(PreferenceHelper.getUserToken("USER_TOKEN")), "rft3_pelaporanpajakuser.identitasobjekpajak|eq|${identitasObjekPajak}")
            val successful = response.isSuccessful
            val raw = response.raw()
            if (successful) {
                val responseBody = response.body()
                if (responseBody != null) {
                    val mapper = responseBody as DomainMapper<*>
                    try {
                        val gson = ValdevelApp.gson
                        // Serializing the body and parsing it back as BaseApiDao reads the shared
                        // data, message and errors fields without knowing the body's concrete
                        // class. A parse error lands in the inner catch and gives the default
                        // failure.
                        val apiDao = gson.fromJson(gson.toJson(mapper), BaseApiDao::class.java) as BaseApiDao?
                        return if (apiDao?.data != null) {
                            // Even when data is present, a message containing ".exception" or
                            // ".java" (any case) is reported with the default text instead.
                            if (!apiDao.message.isNullOrEmpty() && "${apiDao.message}".contains(".exception", true) || "${apiDao.message}".contains(".java", true)) {
                                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            } else {
                                // The cast is only a check: a model that is not
                                // CheckVerifSolmeDorDomainDao throws, and the catch below returns
                                // the default failure.
                                mapper.mapToDomainModel() as CheckVerifSolmeDorDomainDao
                                Success(mapper.mapToDomainModel() as CheckVerifSolmeDorDomainDao)
                            }
                        } else {
                            // With no data, the failure text is chosen in this order: message,
                            // then the errors list, then the default message.
                            if (apiDao == null) {
                                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            } else if (!apiDao.message.isNullOrEmpty()) {
                                var guessMsg = apiDao.message.toString()
                                if (guessMsg.contains(".exception",true) || guessMsg.contains(".java",true)) {
                                    guessMsg = ErrorMessages.getDefaultErrorMessage()
                                }
                                // Runs after the ".exception"/".java" replacement. A Super
                                // WhatsApp message containing "number not valid" maps to the
                                // number-not-found string, and any other maps to the generic
                                // failure string.
                                if (guessMsg.contains("Super WhatsApp")) {
                                    if(guessMsg.contains("number not valid")) {
                                        guessMsg = ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_superwa_number_not_found)
                                    } else {
                                        guessMsg = ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_superwa_failed)
                                    }
                                }
                                Failure(HttpError(Throwable(guessMsg)))
                            } else if (apiDao.errors != null) {
                                val listError = mutableListOf<String>()
                                // Entries with a null message are skipped. For example, messages
                                // "A", null and "B" give "A, B", and a list of only null messages
                                // gives an empty text.
                                for (errorObj in apiDao.errors as List<BaseErrorDao>) {
                                    errorObj.message?.let { listError.add(it) }
                                }
                                Failure(HttpError(Throwable(listError.joinToString(", "))))
                            } else {
                                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                        }
                    } catch (e: Exception) {
                        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                }
            }
            // A successful response with a null body, or a failed one without an error body, skips
            // this block and reaches the default failure at the end.
            if (!response.isSuccessful && response.errorBody() != null) {
                val httpError = HttpError(Throwable(raw.message), raw.code)
                if (httpError.errorCode == 401) {
                    // Session is no longer valid
                    PreferenceHelper.clearSession()
                    PreferenceHelper.clearUserData()
                    return Failure(HttpError(Throwable(ErrorMessages.getUnauthorizedMessage())))
                }
                var errorMsg: String? = ErrorMessages.getDefaultErrorMessage()
                try {
                    val gson = ValdevelApp.gson
                    // The HttpError is round-tripped through Gson to read its throwable's
                    // detailMessage. If that throws or the message is empty, the default message
                    // set above is kept.
                    val errorDao = gson.fromJson(gson.toJson(httpError), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
                    if (errorDao.throwable != null && !TextUtils.isEmpty(errorDao.throwable?.detailMessage)) {
                        errorMsg = errorDao.throwable?.detailMessage
                        if (TextUtils.isEmpty(errorMsg) || "$errorMsg".contains(".exception", true) || "$errorMsg".contains(".java", true)) {
                            errorMsg = ErrorMessages.getDefaultErrorMessage()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Failure(HttpError(Throwable(errorMsg)))
            }
        } catch (e: Exception) {
            // Also catches the ClassCastException from a body that is not a DomainMapper. A null
            // exception message passes through as null.
            val message = e.message
            val errorMsg = if ("$message".contains(".exception", true) || "$message".contains(".java", true)) ErrorMessages.getDefaultErrorMessage() else message
            return Failure(HttpError(Throwable(errorMsg)))
        }
        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
    }
}
