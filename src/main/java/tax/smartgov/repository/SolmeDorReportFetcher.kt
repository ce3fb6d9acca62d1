/*
 * Loads the taxpayer's reports through the repository cache. The cache's loader makes the list
 * request and turns every response, error body or exception into a Success or Failure with a
 * user-facing message. On success, each returned report replaces the entry with the same padded
 * year-and-month key, but only if that key is already in the map. The map must therefore hold the
 * wanted periods beforehand, and reports for other periods are dropped. A Failure or Loading
 * result empties the map.
 */
package tax.smartgov.repository

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.SortedMap
import kotlinx.coroutines.ApiAccess
import network.R
import app.config2.BaseRepository
import app.config2.ErrorMessages.getDefaultErrorMessage
import app.config2.ErrorMessages.getNotLoggedInMessage
import prefs.PrefsHelper
import result.Result

internal class SolmeDorReportFetcher(
    private val repository: CalmeLioRepositoryImpl,
    private val nopd: String,
    private val responseType: Type,
    private val cacheKey: String,
    private val kabupatenKotaId: Int,
    private val reports: SortedMap<String, SolmeDorReportDomainDao>,
) {
    suspend fun fetch() {
        // nopd and responseType go to the cache call, and the lambda is the loader. Every path
        // through the loader returns a Result instead of throwing.
        val solmeDorResult = repository.cache.runCacheNGo<List<SolmeDorReportDomainDao>>(nopd, responseType) {
            val response =
                repository.apiService.listSolmeDorReports(cacheKey, ApiAccess.jsonHeaders(PrefsHelper.getString("USER_TOKEN")), kabupatenKotaId)
            try {
                val body = response.body()
                if (response.isSuccessful() && body != null) {
                    try {
                        val gson = ValdevelApp.gson
                        // Round-trips the body through JSON into BaseApiDao to read the generic
                        // envelope fields data, message and errors, whatever the body's own type.
                        val data = gson.fromJson(gson.toJson(body), BaseApiDao::class.java)
                        if (data != null) {
                            // A non-null data field marks success. Otherwise the envelope's
                            // message or errors explain the failure.
                            if (data.data != null) {
                                val joinedMessage = data.message
                                // Technical exception text is never shown to the user
                                if (!TextUtils.isEmpty(joinedMessage) &&
                                    ("" + joinedMessage).contains(".exception", ignoreCase = true) ||
                                    ("" + joinedMessage).contains(".java", ignoreCase = true)
                                ) {
                                    return@runCacheNGo Result.Failure(HttpError(Throwable(getDefaultErrorMessage())))
                                }
                                val solmeDorReports = body.mapToDomainModel()
                                // Store the mapped reports as JSON in the response cache
                                BaseRepository.saveCacheWithExpiry(12, 10, nopd, gson.toJson(solmeDorReports))
                                return@runCacheNGo Result.Success(body.mapToDomainModel())
                            } else {
                                // A message takes priority over the errors list, and if both are
                                // absent the default message is used.
                                if (!TextUtils.isEmpty(data.message)) {
                                    var errorMessage = "" + data.message
                                    if (errorMessage.contains(".exception", true) || errorMessage.contains(".java", true)) {
                                        errorMessage = getDefaultErrorMessage()
                                    }
                                    // A message containing this marker text is swapped for one of
                                    // two localized strings, chosen by whether it also says the
                                    // number is not valid.
                                    if (errorMessage.contains("Super WhatsApp")) {
                                        errorMessage = if (errorMessage.contains("number not valid"))
                                            ValdevelApp.getInstance().getString(R.string.error_message_superwa_number_not_found)
                                        else
                                            ValdevelApp.getInstance().getString(R.string.error_message_superwa_failed)
                                    }
                                    return@runCacheNGo Result.Failure(HttpError(Throwable(errorMessage)))
                                } else {
                                    if (data.errors != null) {
                                        // Null messages are skipped and the rest joined with ", ".
                                        // Error messages "A", null, "B" give "A, B", and an empty
                                        // list gives an empty message.
                                        val errorMessageList = ArrayList<String>()
                                        for (errors in data.errors!!) {
                                            val message = errors.message
                                            if (message != null) errorMessageList.add(message)
                                        }
                                        return@runCacheNGo Result.Failure(HttpError(Throwable(errorMessageList.joinToString(", "))))
                                    } else {
                                        return@runCacheNGo Result.Failure(HttpError(Throwable(getDefaultErrorMessage())))
                                    }
                                }
                            }
                        } else {
                            return@runCacheNGo Result.Failure(HttpError(Throwable(getDefaultErrorMessage())))
                        }
                    } catch (exception: Exception) {
                        // Any parse or mapping exception becomes the default message.
                        return@runCacheNGo Result.Failure(HttpError(Throwable(getDefaultErrorMessage())))
                    }
                } else {
                    // For an unsuccessful response with an error body, the raw HTTP status and
                    // message go into an HttpError first.
                    if (!response.isSuccessful() && response.errorBody() != null) {
                        val httpError = HttpError(Throwable(response.raw().message), response.raw().code)
                        // A 401 clears both preference stores before returning the not-logged-in
                        // message.
                        if (httpError.errorCode == 401) {
                            PrefsHelper.clearDefaultPrefs()
                            PrefsHelper.clearSessionPrefs()
                            return@runCacheNGo Result.Failure(HttpError(Throwable(getNotLoggedInMessage())))
                        }
                        // Starts from the default message and replaces it only with a non-empty
                        // detailMessage free of technical markers. That message is read by
                        // round-tripping the HttpError through JSON into BaseErrorResponseDao, and
                        // a failure there only prints the stack trace.
                        var message: String? = getDefaultErrorMessage()
                        try {
                            val gson = ValdevelApp.gson
                            val errorResponse = gson.fromJson(gson.toJson(httpError), BaseErrorResponseDao::class.java)
                            val throwable = errorResponse.throwable
                            if (throwable != null && !TextUtils.isEmpty(throwable.detailMessage)) {
                                message = throwable.detailMessage
                                if (TextUtils.isEmpty(message) || ("" + message).contains(".exception", true) ||
                                    ("" + message).contains(".java", true)
                                ) {
                                    message = getDefaultErrorMessage()
                                }
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                        return@runCacheNGo Result.Failure(HttpError(Throwable(message)))
                    }
                }

                // Reached when the response succeeded with a null body, or failed without an error
                // body.
                return@runCacheNGo Result.Failure(HttpError(Throwable(getDefaultErrorMessage())))
            } catch (exception: Exception) {
                val message = exception.message
                return@runCacheNGo Result.Failure(
                    HttpError(
                        Throwable(
                            if (
                                ("" + message).contains(".exception", true) ||
                                ("" + message).contains(".java", true)
                            )
                                getDefaultErrorMessage()
                            else
                                message
                        )
                    ),
                )
            }
        }
        if (solmeDorResult is Result.Success<*>) {
            for (report in solmeDorResult.data as List<SolmeDorReportDomainDao>) {
                // Built from tahun then periode, the same argument order the prefill uses for its
                // keys, so matching periods line up.
                val key = repository.formatPaddedCode(report.tahun, report.periode)
                // Only periods already present are replaced; a report for a month outside the map
                // is ignored rather than added.
                if (reports[key] != null) {
                    reports[key] = report
                }
            }
        }
        // A failed load leaves an empty map, not the not-reported placeholders.
        if (solmeDorResult is Result.Failure<*>) {
            reports.clear()
        }
        // A Loading result is treated the same as a failure.
        if (solmeDorResult is Result.Loading<*>) {
            reports.clear()
        }
    }
}
