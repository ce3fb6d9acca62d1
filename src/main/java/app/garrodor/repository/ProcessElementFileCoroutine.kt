/*
 * Uploads one attachment of a form result as multipart data. It reads the file path from the
 * element result's JSON, finds the form element whose value names that file, and posts the file
 * with text parts on the IO dispatcher. It then turns the HTTP response into a Success or Failure.
 * The shared BooleanRef is only ever set to false, so a caller can run several uploads with one
 * flag and check it afterwards. On a true result, the attachment JSON is rewritten with sendStatus
 * 1 in the element result and in the matched form element.
 */
package app.garrodor.repository

import android.text.TextUtils
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.prefs.DispatcherProvider
import app.prefs.PreferenceHelper
import app.resource.Failure
import app.resource.Loading
import app.resource.Success
import ticket.api.TicketApi
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.FormElementResultDomainDao
import co.id.valdevel.domain_garrodor.data.FormResultDataDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ApiAccess
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * Uploads the attachment of an element result for its matching form element and
 * clears [success] when the upload does not succeed.
 */
class ProcessElementFileCoroutine(
    private val elementResultDao: ElementResultDomainDao,
    private val formResultData: FormResultDataDomainDao,
    private val success: Ref.BooleanRef,
    private val dispatcher: DispatcherProvider,
    private val ticketApi: TicketApi,
    private val resultId: Int
) {

    /**
     * Returns nothing: the outcome shows only in the success flag and in the JSON strings it
     * rewrites on the given objects.
     */
    suspend operator fun invoke() {
        val filePath: String
        val newFileName: String
        val elementResultId: Int
        try {
            // If rawValue cannot be parsed as an AttachmentDomainDao, the flag is cleared and the
            // method returns before any search or network call.
            val dao = ValdevelApp.gson.fromJson(elementResultDao.rawValue, AttachmentDomainDao::class.java)
            filePath = "" + dao.filePath
            // The file name is the part after the last slash, for example "/storage/a/photo.jpg"
            // gives "photo.jpg".
            newFileName = filePath.split("/").last()
        } catch (e: Exception) {
            success.element = false
            return
        }

        try {
            val formResultId = formResultData.formResultId
            val formElementResults = formResultData.formElementResult
            // Searches from the end for the element whose value holds the file name
            val iterator = formElementResults.listIterator(formElementResults.size)
            var formElement: FormElementResultDomainDao? = null
            while (iterator.hasPrevious()) {
                val candidate = iterator.previous()
                // The match is a case-sensitive substring test on the element's value.
                if (("" + candidate.value).contains("" + newFileName, false)) {
                    formElement = candidate
                    break
                }
            }

            // With no matching element, the flag is cleared and nothing is uploaded.
            val matchedElement = formElement ?: run {
                success.element = false
                return
            }
            elementResultId = matchedElement.elementResultId

            // The map keys become the multipart part names for the result id, the element result
            // id and the file name.
            val partMap = HashMap<String, RequestBody>()
            partMap.put("id", TicketApiUrls.textRequestBody(formResultId))
            partMap.put("elementResultId", TicketApiUrls.textRequestBody(elementResultId))
            partMap.put("fileName", TicketApiUrls.textRequestBodyOf("" + newFileName))

            // The block's value is the last expression of whichever branch runs, a Success or a
            // Failure, and it becomes result.
            val result = withContext(dispatcher.getIoDispatcher()) {
                val file = File(filePath)
                val part = MultipartBody.Part.createFormData(
                    "",
                    file.name,
                    file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                )
                // A null or empty stored base URL falls back to a built-in address.
                var targetUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
                if (TextUtils.isEmpty(targetUrl)) {
                    targetUrl = if ("prod" == "dev") {
                        "https://testapi.service.example/"
                    } else if ("prod" == "demo") {
                        "https://demo.api.service.example/"
                    } else {
                        "https://api.service.example/"
                    }
                }
                // With base B and resultId 7 this gives B +
                // "formbuilder/forms/results/kabupaten-kota/7/upload".
                val url = targetUrl + "formbuilder/forms/results/kabupaten-kota/" + resultId + "/upload"
                val userToken = PreferenceHelper.getString("USER_TOKEN")
                try {
                    val httpResponse = ticketApi.createTicketComment(url, ApiAccess.uploadHeaders(userToken), partMap, part)
                    val bodyResponse = httpResponse.body()
                    // A response counts only if it is successful and has a body. A successful
                    // response with a null body goes to the final else and yields the default
                    // error.
                    if (httpResponse.isSuccessful && bodyResponse != null) {
                        val body = bodyResponse as DomainMapper<*>
                        try {
                            // Round-tripping the body through JSON into BaseApiDao lets the code
                            // read data, message and errors from any mapper type.
                            val apiDao: BaseApiDao<*>? = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(body as Any), BaseApiDao::class.java
                            )
                            if (apiDao != null) {
                                if (apiDao.data != null) {
                                    val message: String? = apiDao.message
                                    // Server messages that mention ".exception" or ".java" are
                                    // replaced by the default error message.
                                    if (!TextUtils.isEmpty(message) &&
                                        ("" + message).contains(".exception", true) ||
                                        ("" + message).contains(".java", true)
                                    ) {
                                        Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                                    } else {
                                        // If mapToDomainModel does not return a Boolean, the cast
                                        // throws and the outer catch returns the default Failure.
                                        val booleanValue = body.mapToDomainModel() as Boolean
                                        if (booleanValue) {
                                            // When the upload returns true, sendStatus 1 is
                                            // written into rawValue, value and the matched
                                            // element's value, so later reads of these strings
                                            // show the file as sent. A failure here only prints
                                            // the trace, and the result stays Success.
                                            try {
                                                val attachmentDomainDao = ValdevelApp.gson.fromJson(elementResultDao.rawValue, AttachmentDomainDao::class.java)
                                                attachmentDomainDao.sendStatus = 1
                                                elementResultDao.rawValue = ValdevelApp.gson.toJson(attachmentDomainDao as Any)
                                                elementResultDao.value = ValdevelApp.gson.toJson(attachmentDomainDao as Any)
                                                matchedElement.value = ValdevelApp.gson.toJson(attachmentDomainDao as Any)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                        // The Success carries the mapped value again, and the
                                        // check after the block treats false as a failed upload.
                                        Success(body.mapToDomainModel())
                                    }
                                } else {
                                    // Error text is taken from a non-empty message first, then
                                    // from the joined errors, then from the default message.
                                    val errMsg: String? = if (!TextUtils.isEmpty(apiDao.message)) {
                                        var errMsg: String = "" + apiDao.message
                                        if (errMsg.contains(".exception", true) ||
                                            errMsg.contains(".java", true)
                                        ) {
                                            errMsg = ErrorMessages.getDefaultErrorMessage()
                                        }
                                        // Messages about Super WhatsApp map to app strings:
                                        // "number not valid" gives the number-not-found text, and
                                        // any other message gives the failed text.
                                        if (errMsg.contains("Super WhatsApp", false)) {
                                            errMsg = if (errMsg.contains("number not valid", false)) {
                                                ValdevelApp.getApplicationInstance()
                                                    .getString(ErrorStringIds.error_message_superwa_number_not_found)
                                            } else {
                                                ValdevelApp.getApplicationInstance()
                                                    .getString(ErrorStringIds.error_message_superwa_failed)
                                            }
                                        }
                                        errMsg
                                    } else if (apiDao.errors != null) {
                                        val messages = ArrayList<String>()
                                        // Error entries with messages "A", null and "B" give "A,
                                        // B"; an empty list gives an empty string.
                                        for (errorDao in apiDao.errors as List<BaseErrorDao>) {
                                            val errorMessage: String? = errorDao.message
                                            errorMessage?.let { messages.add(it) }
                                        }
                                        messages.joinToString(", ")
                                    } else {
                                        ErrorMessages.getDefaultErrorMessage()
                                    }
                                    Failure(HttpError(Throwable(errMsg)))
                                }
                            } else {
                                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                        } catch (e: Exception) {
                            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    } else if (!httpResponse.isSuccessful && httpResponse.errorBody() != null) {
                        // The HttpError keeps the raw HTTP status message and code.
                        val errorResponse = HttpError(
                            Throwable(httpResponse.raw().message),
                            httpResponse.raw().code
                        )
                        // On 401 the preferences are migrated and then cleared, and the
                        // not-logged-in message is returned whatever the body says.
                        if (errorResponse.errorCode == 401) {
                            PreferenceHelper.migrateLegacyPrefs()
                            PreferenceHelper.clearDefaultPrefs()
                            Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                        } else {
                            var message: String = ErrorMessages.getDefaultErrorMessage()
                            try {
                                // The HttpError is serialized with toJson and handed to gson.fromJson as
                                // BaseErrorResponseDao to reach the throwable's detail message;
                                // any exception keeps the default message.
                                val errorResponseDao = ValdevelApp.gson.fromJson(
                                    ValdevelApp.gson.toJson(errorResponse as Any), BaseErrorResponseDao::class.java
                                ) as BaseErrorResponseDao
                                // Only a non-empty detail message replaces the default, and it
                                // goes through the same ".exception" and ".java" check.
                                if (errorResponseDao.throwable != null &&
                                    !TextUtils.isEmpty(errorResponseDao.throwable!!.detailMessage)
                                ) {
                                    message = "" + errorResponseDao.throwable!!.detailMessage
                                    if (TextUtils.isEmpty(message) ||
                                        ("" + message).contains(".exception", true) ||
                                        ("" + message).contains(".java", true)
                                    ) {
                                        message = ErrorMessages.getDefaultErrorMessage()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            Failure(HttpError(Throwable(message)))
                        }
                    } else {
                        Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                } catch (e: Exception) {
                    // An exception from the call or from reading the file becomes a Failure with
                    // its own message, unless that message mentions ".exception" or ".java".
                    val message = e.message
                    Failure(HttpError(Throwable(
                        if (("" + message).contains(".exception", true) ||
                            ("" + message).contains(".java", true)
                        ) ErrorMessages.getDefaultErrorMessage() else message
                    )))
                }
            }
            // Anything other than a true Success marks the upload as failed
            when (result) {
                is Success -> if (!(result.value as Boolean)) success.element = false
                is Failure -> success.element = false
                is Loading -> success.element = false
                else -> {}
            }
        } catch (e: Exception) {
            // Any other exception, including a Success value that is not a Boolean, also clears
            // the flag.
            success.element = false
        }
    }

}
