/*
 * Posts tax reporting inputs, stamped with today's date, to a per-customer calculation endpoint
 * and turns the HTTP outcome into a Result. A successful body is cast to DomainMapper and sent
 * through a Gson round trip into BaseApiDao so its data, message and errors can be checked. It is
 * mapped to SolmeDorTaxStimulusCalculationDomainDao only when data is present and the message
 * passes the text checks. Error statuses, a 401 and thrown exceptions each become a Failure
 * holding an HttpError. Any text containing ".exception" or ".java" is swapped for the default
 * message.
 */
package tax.smartgov.repository

import result.Result
import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.SolmeDorTaxStimulusCalculationDomainDao
import com.google.gson.JsonObject
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import kotlinx.coroutines.ApiAccess
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.prefs.PreferenceHelper
import result.Failure
import result.Success
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

suspend fun SolmeDorStimulusCalculationCoroutine(nopd: String, tahun: Int, periode: Int, pendapatan: BigDecimal, servis: BigDecimal,
                                               calmeLioRepositoryImpl: CalmeLioRepositoryImpl, customerId: Int): Result<SolmeDorTaxStimulusCalculationDomainDao> {
        // The date comes from the device clock at call time as zero-padded year-month-day, so
        // calls made on either side of midnight send different dates.
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID")).format(Calendar.getInstance().time)

        val requestBody = JsonObject().apply {
            addProperty("nopd", nopd)
            addProperty("tahun", tahun)
            addProperty("periode", periode)
            // BigDecimal is a Number, so both amounts go into the JSON as numbers with their full
            // precision rather than as Double.
            addProperty("pendapatan", pendapatan)
            addProperty("servis", servis)
            addProperty("tanggalPelaporan", currentDate)
        }

        val body = ValdevelApp.gson.toJson(requestBody).toRequestBody("application/json".toMediaType())
        var baseUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
        // The fallback runs only when the stored URL is null or empty; both comparisons are
        // between fixed literals, so the last host is the one used.
        if (TextUtils.isEmpty(baseUrl)) {
            // Fall back to the API host of the build environment ("prod")
            baseUrl = if ("prod" == "dev") {
                "https://testapi.portal.example/"
            } else if ("prod" == "demo") {
                "https://demo.api.portal.example/"
            } else {
                "https://api.portal.example/"
            }
        }
        return try {
            // The path is appended straight to baseUrl, so the stored value needs a trailing
            // slash; customerId 12 gives "…kabupaten-kota/12/pelaporan-non-pbb/perhitungan-sptpd".
            val response = calmeLioRepositoryImpl.apiService.calculateSolmeDorStimulus("${baseUrl}api/v2/revenue/tax/kabupaten-kota/${customerId}/pelaporan-non-pbb/perhitungan-sptpd",
                ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN")), body)
            // There are three outcomes: a 2xx with a body, a non-2xx with an error body, and
            // anything else (such as a 2xx with no body), which gets the default message.
            if (response.isSuccessful && response.body() != null) {
                val responseDomainMapper = response.body() as DomainMapper<*>
                try {
                    val baseContinueNotificationDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJsonTree(responseDomainMapper), BaseApiDao::class.java)
                    baseContinueNotificationDao?.run {
                        data?.let {
                            // && binds tighter than ||, so this reads as (message non-empty and
                            // contains ".exception") or message contains ".java". A null message
                            // prints as "null", matches neither test, and the data is mapped.
                            if (!message.isNullOrEmpty() && message.toString().contains(".exception", true) || message.toString().contains(".java", true)) {
                                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            } else {
                                val domainModel = responseDomainMapper.mapToDomainModel() as SolmeDorTaxStimulusCalculationDomainDao
                                // mapToDomainModel is called again for the returned value; if the
                                // mapper yields another type, the cast throws and the catch below
                                // turns it into the default message.
                                Success(responseDomainMapper.mapToDomainModel() as SolmeDorTaxStimulusCalculationDomainDao)
                            }

                        } ?: run {
                            // mapper: when data == null

                            if (!TextUtils.isEmpty(message)) {
                                var errorMessage = message.toString()
                                if (errorMessage.contains(".exception", true) || errorMessage.contains(".java", true)) {
                                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                                }

                                // Replace Super WhatsApp gateway errors with localized messages
                                if (errorMessage.contains("Super WhatsApp")) {
                                    // A message holding both "Super WhatsApp" and "number not
                                    // valid" becomes the number-not-found string resource. Any
                                    // other gateway message becomes the generic gateway-failure
                                    // string.
                                    errorMessage = if (errorMessage.contains("number not valid")) {
                                        ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_number_not_found)
                                    } else {
                                        ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_failed)
                                    }
                                }

                                Failure(HttpError(Throwable(errorMessage)))
                            } else {
                                // When there is neither data nor a message, the non-null messages
                                // in errors are joined; ["a", null, "b"] yields "a, b", and a list
                                // with no messages yields empty text.
                                errors?.let {
                                    val errorMessages: MutableList<String> = mutableListOf()
                                    it.forEach { errors ->
                                        if (errors.message != null) {
                                            errorMessages.add(errors.message!!)
                                        }
                                    }

                                    Failure(HttpError(Throwable(errorMessages.joinToString(", "))))
                                } ?: run {
                                    Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                                }
                            }
                        }
                    } ?: run {
                        Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                } catch (e: Exception) {
                    Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            } else if (!response.isSuccessful && response.errorBody() != null) {
                val responseErrorDomainMapper = HttpError(Throwable(response.message()), response.code())
                // A 401 calls migrateLegacyPrefs and then clearDefaultPrefs, and it reports the
                // not-logged-in message instead of any server text.
                if (responseErrorDomainMapper.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()

                    Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                } else {
                    var errorMessage = ErrorMessages.getDefaultErrorMessage()
                    try {
                        // The HttpError built from the status text and code is serialized and read
                        // back as BaseErrorResponseDao. A non-empty detailMessage on its throwable
                        // replaces the default unless it contains ".exception" or ".java"; a parse
                        // failure only logs the error.
                        val baseErrorResponse = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJsonTree(responseErrorDomainMapper), BaseErrorResponseDao::class.java)
                        baseErrorResponse.apply {
                            throwable?.let {
                                if (!it.detailMessage.isNullOrEmpty()) {
                                    errorMessage = it.detailMessage.toString()
                                    if (errorMessage.isNullOrEmpty() || errorMessage.contains(".exception", true) || errorMessage.contains(".java", true)) {
                                        errorMessage = ErrorMessages.getDefaultErrorMessage()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    Failure(HttpError(Throwable(errorMessage)))
                }
            } else {
                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }

        } catch (exception: Exception) {
            // exception.message may be null, in which case it prints as "null", passes the filter,
            // and the Throwable gets a null message. A message like "at Foo.java:10" is replaced
            // by the default.
            var errorMessage = exception.message
            if (errorMessage.toString().contains(".exception", true) || errorMessage.toString().contains(".java", true)) {
                errorMessage = ErrorMessages.getDefaultErrorMessage()
            }
            Failure(HttpError(Throwable(errorMessage)))
        }

    }
