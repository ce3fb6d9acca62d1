package tax.smartgov.repository

import android.text.TextUtils
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.network.RequestHolder
import app.prefs.PreferenceHelper
import app.result.contract.AppResult
import app.result.contract.Failure
import app.result.contract.Success
import app.util.StringUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.DraftWelneVanDomainDao
import com.valdevel.domain_tax_smartgov.data.DraftReportSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.PPATOfficerDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import kotlinx.coroutines.buildRequestHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class CalmeLioRepositoryImpl : CalmeLioRepository {
    class PbbRequestServiceType : RequestHolder<PbbRequestServiceDomainDao>()

    private suspend fun sendFileSolmeDorReportLambda(non_pbb_service_id: Int, filePath: String, id: String): AppResult<Any> {
        val file = File(filePath)
        /**
         * The part is sent under the field name "file" with the file's own name; the file is read
         * only when the request body is written.
         */
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val fileBody = file.asRequestBody(mediaType)
        val fileData = MultipartBody.Part.createFormData("file", file.name, fileBody)
        /**
         * A stored target URL wins; otherwise both comparisons are between fixed literals, so the
         * last URL is the one used.
         */
        var baseUrl: String = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = if ("prod" == "dev") {
                "https://testapi.portal.example/"
            } else if ("prod" == "demo") {
                "https://demo.api.portal.example/"
            } else {
                "https://api.portal.example/"
            }
        }
        /**
         * The report id and attachment id are placed in the path as given, with no encoding.
         */
        val url = "${baseUrl}revenue/tax/kabupaten-kota/pelaporan-non-pbb/$non_pbb_service_id/attachments/${id}"
        /**
         * The upload runs before the try below, so a network exception or an unreadable file
         * surfaces from this call to the caller instead of becoming a Failure.
         */
        val response = apiService.uploadPbjtFile(url, buildRequestHeaders(PreferenceHelper.getString("USER_TOKEN")), fileData)
        var baseData: BaseApiDao<*>? = null
        var resultData: String? = null
        try {
            // check if response is successful
            if (response.isSuccessful && response.body() != null) {
                val serviceDomain = response.body()!!
                try {
                    // The BaseApiDao produced here supplies the data, message and errors fields
                    // that decide the result; any exception while reading it becomes the default
                    // error in the catch below.
                    baseData = ValdevelApp.getGson().b(BaseApiDao::class.java, ValdevelApp.getGson().h(serviceDomain))
                    if (baseData != null) {
                        // A non-null data field takes the success path, unless the message text
                        // names an exception or a .java source, which is replaced by the default
                        // error.
                        if (baseData?.data != null) {
                            // check if response contain java error
                            var responseDataString: String? = ""
                            // With a null message the string stays empty, so the .exception and
                            // .java checks below find nothing.
                            if (baseData!!.message != null) {
                                responseDataString = "${baseData!!.message}"
                            }

                            // return failure message if response contain java error
                            if (!TextUtils.isEmpty(baseData!!.message) && responseDataString!!.contains(".exception", true) || responseDataString!!.contains(".java", true)) {
                                return Failure(HttpError(
                                        Throwable(
                                            ErrorMessages.getDefaultErrorMessage()
                                        )
                                    ))
                            }

                            // get result data
                            resultData = serviceDomain.mapToDomainModel() as String

                            // return response success data
                            return Success(serviceDomain.mapToDomainModel())
                        } else {
                            // With no data, the outcome is chosen in order: a non-empty message,
                            // then the errors list, then the default message.
                            if (!TextUtils.isEmpty(baseData!!.message)) {
                                var message = "${baseData!!.message}"
                                if (message.contains(".exception", true) || message.contains(".java", true)) {
                                    message = ErrorMessages.getDefaultErrorMessage()
                                }
                                // Runs after the exception filter, so only server text that
                                // survived it is mapped; "number not valid" selects the not-found
                                // string, any other Super WhatsApp message the generic failure
                                // string.
                                if (message.contains("Super WhatsApp")) {
                                    message = if (message.contains("number not valid")) {
                                        ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_number_not_found)
                                    } else {
                                        ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_failed)
                                    }
                                }
                                return Failure(HttpError(
                                        Throwable(
                                            message
                                        )
                                    ))
                            } else if (baseData!!.errors != null) {
                                // Non-null error messages are joined with ", ", e.g. ["a", null,
                                // "b"] gives "a, b"; an empty list gives an empty message.
                                var message: String? = null
                                var arrayErrors = ArrayList<String>()
                                if (baseData!!.errors != null) {
                                    for (errorDao in baseData!!.errors!!) {
                                        message = errorDao.message
                                        if (message != null) {
                                            arrayErrors.add(message)
                                        }
                                    }
                                    message = arrayErrors.joinToString(", ")
                                }
                                return Failure(HttpError(
                                        Throwable(
                                            message
                                        )
                                    ))
                            } else {
                                return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                        }
                    } else {
                        // JSON data is broken or cannot be parsed (exception)
                        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                } catch (e: Exception) {
                    // JSON data is broken or cannot be parsed (exception)
                    return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            }

            // check if response is not successful
            if (!response.isSuccessful && response.errorBody() != null) {
                val httpError = HttpError(Throwable(response.message()), response.code())
                // On 401 the stored preferences are migrated and then cleared, and a not-logged-in
                // message replaces whatever the server sent.
                if (httpError.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                }
                // Preset to the default so that a parse failure, a null throwable or a blank
                // detail message all still return the default text.
                var message: String? = ErrorMessages.getDefaultErrorMessage()
                try {
                    // The error DAO is derived from httpError built above, not from
                    // response.errorBody(), so the server's error body is never read here.
                    val errorDao =
                        ValdevelApp.getGson().b(BaseErrorResponseDao::class.java, ValdevelApp.getGson().h(httpError))

                    // get error message
                    if (errorDao.throwable != null && !TextUtils.isEmpty(errorDao.throwable!!.detailMessage)) {
                        message = errorDao.throwable!!.detailMessage
                        // check if response contain java error or empty error
                        if (TextUtils.isEmpty(message) || "$message".contains(".exception", true) || "$message".contains(".java", true)) {
                            message = ErrorMessages.getDefaultErrorMessage()
                        }
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                return Failure(HttpError(Throwable(message)))
            }
        } catch (error: Exception) {
            // Exception text mentioning .exception or .java is replaced by the default message;
            // any other text is passed to the caller unchanged.
            var message = error.message
            if (StringUtils.contains("", message, ".exception", true) || StringUtils.contains(
                    "",
                    message,
                    ".java",
                    true
                )
            ) {
                message = ErrorMessages.getDefaultErrorMessage()
            }
            return Failure(HttpError(Throwable(message)))
        }
        /**
         * Reached only when a successful response has a null body, or an unsuccessful one has a
         * null errorBody().
         */
        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
    }

    private suspend fun sendFileSolmeDorReportPbjtLambda(filePath: String): AppResult<Any> {
        val file = File(filePath)
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val fileBody = file.asRequestBody(mediaType)
        val fileData = MultipartBody.Part.createFormData("file", file.name, fileBody)

        var userSelectedArea: LocalGovtDomainDao? = null
        // A stored area that fails to parse is only printed, leaving userSelectedArea null.
        val userSelectedAreaStr = PreferenceHelper.getString("SELECTED_AREA")
        if(!TextUtils.isEmpty(userSelectedAreaStr)) {
            try {
                userSelectedArea = ValdevelApp.getGson().b(LocalGovtDomainDao::class.java, userSelectedAreaStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A stored target URL wins; otherwise both comparisons are between fixed literals, so the
        // last URL is the one used.
        var baseUrl: String = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = if ("prod" == "dev") {
                "https://testapi.portal.example/"
            } else if ("prod" == "demo") {
                "https://demo.api.portal.example/"
            } else {
                "https://api.portal.example/"
            }
        }
        // Requires a parsable SELECTED_AREA preference: if it is empty or fails to parse,
        // userSelectedArea stays null and the !! throws here, before any request and outside the
        // try, so the exception reaches the caller.
        val url = "${baseUrl}api/v2/revenue/tax/kabupaten-kota/" +
                "${userSelectedArea!!.kabupatenKotaId}/upload-file-temporary"
        val response = apiService.uploadPbjtFile(url, buildRequestHeaders(PreferenceHelper.getString("USER_TOKEN")), fileData)
        var baseData: BaseApiDao<*>? = null
        var resultData: String? = null
        // Response handling matches sendFileSolmeDorReportLambda: data means success, then message,
        // errors list or default error, with 401 clearing preferences.
        try {
            // check if response is successful
            if (response.isSuccessful && response.body() != null) {
                val serviceDomain = response.body()!!
                try {
                    baseData = ValdevelApp.getGson().b(BaseApiDao::class.java, ValdevelApp.getGson().h(serviceDomain))
                    if (baseData != null) {
                        if (baseData?.data != null) {
                            // check if response contain java error
                            var responseDataString: String? = ""
                            if (baseData!!.message != null) {
                                responseDataString = "${baseData!!.message}"
                            }

                            // return failure message if response contain java error
                            if (!TextUtils.isEmpty(baseData!!.message) && responseDataString!!.contains(".exception", true) || responseDataString!!.contains(".java", true)) {
                                return Failure(HttpError(
                                    Throwable(
                                        ErrorMessages.getDefaultErrorMessage()
                                    )
                                ))
                            }

                            // get result data
                            resultData = serviceDomain.mapToDomainModel() as String

                            // return response success data
                            return Success(serviceDomain.mapToDomainModel())
                        } else {
                            if (!TextUtils.isEmpty(baseData!!.message)) {
                                var message = "${baseData!!.message}"
                                if (message.contains(".exception", true) || message.contains(".java", true)) {
                                    message = ErrorMessages.getDefaultErrorMessage()
                                }
                                if (message.contains("Super WhatsApp")) {
                                    message = if (message.contains("number not valid")) {
                                        ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_number_not_found)
                                    } else {
                                        ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_failed)
                                    }
                                }
                                return Failure(HttpError(
                                    Throwable(
                                        message
                                    )
                                ))
                            } else if (baseData!!.errors != null) {
                                var message: String? = null
                                var arrayErrors = ArrayList<String>()
                                if (baseData!!.errors != null) {
                                    for (errorDao in baseData!!.errors!!) {
                                        message = errorDao.message
                                        if (message != null) {
                                            arrayErrors.add(message)
                                        }
                                    }
                                    message = arrayErrors.joinToString(", ")
                                }
                                return Failure(HttpError(
                                    Throwable(
                                        message
                                    )
                                ))
                            } else {
                                return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                        }
                    } else {
                        // JSON data is broken or cannot be parsed (exception)
                        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                } catch (e: Exception) {
                    // JSON data is broken or cannot be parsed (exception)
                    return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            }

            // check if response is not successful
            if (!response.isSuccessful && response.errorBody() != null) {
                val httpError = HttpError(Throwable(response.message()), response.code())
                if (httpError.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                }
                var message: String? = ErrorMessages.getDefaultErrorMessage()
                try {
                    val errorDao =
                        ValdevelApp.getGson().b(BaseErrorResponseDao::class.java, ValdevelApp.getGson().h(httpError))

                    // get error message
                    if (errorDao.throwable != null && !TextUtils.isEmpty(errorDao.throwable!!.detailMessage)) {
                        message = errorDao.throwable!!.detailMessage
                        // check if response contain java error or empty error
                        if (TextUtils.isEmpty(message) || "$message".contains(".exception", true) || "$message".contains(".java", true)) {
                            message = ErrorMessages.getDefaultErrorMessage()
                        }
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                return Failure(HttpError(Throwable(message)))
            }
        } catch (error: Exception) {
            var message = error.message
            if (StringUtils.contains("", message, ".exception", true) || StringUtils.contains(
                    "",
                    message,
                    ".java",
                    true
                )
            ) {
                message = ErrorMessages.getDefaultErrorMessage()
            }
            return Failure(HttpError(Throwable(message)))
        }
        return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
    }

    /**
     * Wraps an already loaded draft as a Success without checking it.
     */
    private fun draftReportSolmeDorByIdLambda(response: DraftReportSolmeDorDomainDao): AppResult<DraftReportSolmeDorDomainDao> = Success(response)


    private fun draftWelneVanByIdLambda(response: DraftWelneVanDomainDao): AppResult<DraftWelneVanDomainDao> = Success(response)

    /**
     * Used when no draft is available; always a Failure carrying the data-not-found message.
     */
    private fun draftWelneVanErrorLambda(): AppResult<Nothing> = Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))

    class PPATOfficerListType : RequestHolder<List<PPATOfficerDomainDao>>()
}
