/*
 * Sends a request body to the ticket attachment-status endpoint for one id and turns the outcome
 * into a Result. The base URL comes from a stored preference, with a default chosen by build
 * flavor when it is empty, and the stored user token becomes the request headers. A successful
 * body goes through Gson into BaseApiDao, and its data or message decides between success and
 * failure. For an error response, a 401 clears the stored session and user data first, and other
 * codes get a message taken from the error. Any exception text that names Java exception or class
 * files is replaced with the default error message.
 */
package app.garrodor.repository

import android.text.TextUtils
import config.BuildConfig
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import app.prefs.PreferenceHelper
import kotlinx.coroutines.ApiAccess
import result.Result
import okhttp3.RequestBody
import app.config2.ErrorMessages

internal suspend fun SmartgovLiteRepositoryImpl.callAttachmentApprovalRequest(id:Int, requestBody: RequestBody):Result<Any>{
    var urlTarget = PreferenceHelper.getString("URL_TARGET_SMARTGOV_LITE")
    // An empty or missing preference falls back by BuildConfig.FLAVOR: "dev", "demo", or any other
    // flavor.
    if (TextUtils.isEmpty(urlTarget)){
        urlTarget = when(BuildConfig.FLAVOR){
            "dev" -> "https://test-ticket-api.service.example/"
            "demo" -> "https://demo-api.service.example/"
            else -> "https://ticket-api.service.example/"
        }
    }
    // No separator is inserted before the path, so the base must end with a slash; id 42 gives
    // "<base>tickets/attachment-status/42".
    val url = urlTarget
        .plus("tickets/attachment-status/")
        .plus(id)

    val headers = ApiAccess.ticketApiHeaders(PreferenceHelper.getString("USER_TOKEN"))

    try {
        val response = apiService.updateTicketReply(
            url = url,
            headers = headers,
            body = requestBody
        )
        // Handle Suspend Response
        if (response.isSuccessful && response.body() != null) {
            val responseBody = response.body()!!

            try {
                // The body is serialized and then reparsed as BaseApiDao so that only its generic
                // data and message fields are read, whatever the body's own type is; any parse
                // failure falls to the default error below.
                val dummyResponse = ValdevelApp.gson.fromJson(
                    ValdevelApp.gson.toJson(responseBody),
                    BaseApiDao::class.java
                )

                if (dummyResponse != null) {
                    if (dummyResponse.data != null) {
                        val booleanResponse = responseBody.mapToDomainModel() as BooleanDomainDao

                        return Result.Success(responseBody.mapToDomainModel())
                    }else if(!TextUtils.isEmpty(dummyResponse.message)){
                        val messages = "${dummyResponse.message}"
                        if (messages.contains("Success", true)) {
                            return Result.Success(responseBody.mapToDomainModel())
                        } else {
                            return Result.Failure(HttpError(Throwable(messages)))
                        }
                    }else{
                        return Result.Failure(HttpError(Throwable(ErrorMessages.defaultError())))
                    }
                }else {
                    return Result.Failure(HttpError(Throwable(ErrorMessages.defaultError())))
                }

            }catch (e: Exception){
                return Result.Failure(HttpError(Throwable(ErrorMessages.defaultError())))
            }


        } else if (!response.isSuccessful && response.errorBody() != null) {
            // The code and status message come from the raw OkHttp response, and the error body's
            // content is not read here.
            val errorMessage = response.raw()
            val httpError = HttpError(
                Throwable(errorMessage.message),
                errorCode = errorMessage.code)

            // A 401 ends the local session, so the session and user data are cleared before the
            // not-logged-in message is returned.
            if (httpError.errorCode == 401){
                PreferenceHelper.clearSession()
                PreferenceHelper.clearUserData()
                return Result.Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
            }else{
                var messages = ErrorMessages.defaultError()
                try {
                    // The HttpError is serialized and reread as BaseErrorResponseDao to reach the
                    // wrapped throwable's detailMessage; if that is missing or any step throws,
                    // the default error message stays.
                    val fromJson =
                        ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(httpError), BaseErrorResponseDao::class.java)
                    if (fromJson.throwable != null) {
                        if (!TextUtils.isEmpty(fromJson.throwable!!.detailMessage)) {
                            messages = fromJson.throwable!!.detailMessage!!
                            // Messages that contain ".exception" or ".java" (case-insensitive) are
                            // replaced with the default error message.
                            if (TextUtils.isEmpty(messages) ||
                                "${messages}".contains(".exception", true) ||
                                "${messages}".contains(".java", true)
                            ) {
                                messages = ErrorMessages.defaultError()
                            }
                        }
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }

                return Result.Failure(HttpError(Throwable(messages)))
            }
        }

    }catch (e: Exception){
        // A null exception message stays null, because its text "null" matches neither marker.
        val messages = e.message
        var msg = messages
        if ("${messages}".contains(".exception", true) ||
            "${messages}".contains(".java", true)){
            msg = ErrorMessages.defaultError()
        }
        return Result.Failure(HttpError(Throwable(msg)))
    }

    // Reached when a successful response has a null body, or when a failed response has no error
    // body.
    return Result.Failure(HttpError(Throwable(ErrorMessages.defaultError())))
}
