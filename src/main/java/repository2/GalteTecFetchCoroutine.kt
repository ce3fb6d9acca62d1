/*
 * Loads a user profile and then an officer detail record, in that order. The first call posts
 * requestBody to url with the stored user token; the profile is cached, saved under USER_DATA, and
 * passed with the instanceCode and employeeId refs to GalteTecFieldExtractor. The officer step
 * runs only when both refs are non-empty afterwards. Otherwise the user session and token are
 * cleared and OfficerAuthFailureLambda's result is returned on the main dispatcher. Both responses
 * pass through handleResponse, which returns the lambda's Success or a Failure whose message hides
 * text that looks like a Java exception.
 */
package repository2

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.google.gson.Gson
import app.base.BaseResponseDao
import app.config2.ErrorMessages
import app.base.R
import app.config2.BaseRepository
import app.network.ApiHelper
import app.prefs.PreferenceHelper
import app.result.Failure
import result.Result
import app.result.Success
import app.session.OfficerSession
import app.session.UserSession
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Response

class GalteTecFetchCoroutine(
    private val repository: SmartgovLiteGovRepositoryImpl,
    private val url: String,
    private val requestBody: okhttp3.RequestBody,
    private val instanceCode: Ref.ObjectRef<String>,
    private val employeeId: Ref.ObjectRef<String>,
) {
    /**
     * The profile request must come first, because the emptiness check below reads the same refs
     * after the profile handler has run.
     */
    suspend fun run(): Result<Any?> {
        val userResponse: Response<*> = repository.governmentApiService.getUser(
            url,
            ApiHelper.buildHeaders(PreferenceHelper.getString("USER_TOKEN")),
            requestBody
        )
        // A failed user profile result is returned; otherwise only its side effects are kept
        val userResult = handleResponse(userResponse) { body, gson ->
            val user = body.mapToDomainModel() as UserDomainDao?
            BaseRepository.saveCacheOneDay(url, gson.toJson(user))
            // When the mapped profile is null, USER_DATA is written as null rather than skipped.
            val userJson: String? = if (user != null) gson.toJson(user) else null
            PreferenceHelper.putString("USER_DATA", userJson)
            // The extractor is built only when profiles is non-null. The constructed object is
            // discarded, so only its constructor's effects carry over.
            if (user!!.profiles != null) {
                GalteTecFieldExtractor(user, 4, instanceCode, 5, employeeId)
            }
            // This Success is never returned to the caller; only a Failure from this step stops
            // the flow.
            Success(body.mapToDomainModel())
        }
        if (userResult is Failure) return userResult

        // TextUtils.isEmpty treats both null and "" as empty, so either missing value ends the
        // flow here.
        if (TextUtils.isEmpty(instanceCode.element) || TextUtils.isEmpty(employeeId.element)) {
            PreferenceHelper.clear(UserSession)
            PreferenceHelper.remove("USER_DATA")
            PreferenceHelper.putString("USER_DATA", null)
            PreferenceHelper.remove("USER_TOKEN")
            PreferenceHelper.putString("USER_TOKEN", null)
            // The session is already cleared at this point; only the lambda's result is produced
            // on the main dispatcher.
            return withContext(repository.dispatcherProvider.getMainDispatcher()) { OfficerAuthFailureLambda() }
        }

        // A BooleanRef starts as false. It is handed to GalteTecRequest before the officer call,
        // and its value at the time the response is handled becomes officer.isTu.
        val tu = Ref.BooleanRef()
        val officerKey = ApiHelper.encodeId(employeeId.element)
        GalteTecRequest(repository, officerKey, tu)
        // The detail URL is built from the same two ref values that were checked above.
        val officerResponse: Response<*> = repository.garrodorApi.getGalteTec(
            ApiHelper.buildOfficerDetailUrl(instanceCode.element, employeeId.element),
            ApiHelper.buildHeaders(PreferenceHelper.getString("USER_TOKEN")),
            "pegawaikabupatenkota.detail"
        )
        return handleResponse(officerResponse) { body, gson ->
            val officer = body.mapToDomainModel() as OfficerDomainDao
            // The officer JSON is cached under the same url key used for the profile in the first
            // step.
            BaseRepository.saveCacheOneDay(url, gson.toJson(officer))
            officer.isTu = tu.element
            OfficerSession.save(officer)
            Success(body.mapToDomainModel())
        }
    }

    /**
     * Maps an API response to a [Result], falling back to the default error message
     * when the response carries no usable data or message.
     */
    private inline fun handleResponse(
        response: Response<*>,
        onData: (BaseResponseDao, Gson) -> Result<Any?>,
    ): Result<Any?> {
        // Because handleResponse is inline, onData runs inside the inner try. An exception from
        // its casts becomes a default-message Failure instead of propagating.
        try {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // If the body is not a BaseResponseDao, the ClassCastException reaches the
                    // outer catch.
                    val responseDao = body as BaseResponseDao
                    try {
                        val gson = ValdevelApp.gson
                        // The body is round-tripped through JSON so that its data, message and
                        // errors can be read as a BaseApiDao.
                        val dao = gson.fromJson(gson.toJson(responseDao), BaseApiDao::class.java)
                        if (dao != null) {
                            if (dao.data != null) {
                                val message = dao.message
                                // "$message" renders null as "null", so a null message passes.
                                // Data with a message such as "at Foo.java:12" is rejected with
                                // the default message.
                                if ((TextUtils.isEmpty(message) || !"$message".contains(".exception", true))
                                    && !"$message".contains(".java", true)
                                ) {
                                    return onData(responseDao, gson)
                                }
                                return Failure(HttpError(throwable = Throwable(ErrorMessages.getDefaultErrorMessage())))
                            }
                            // With no data, a non-empty message becomes the failure text.
                            // Exception-like text is replaced by the default message first.
                            if (!TextUtils.isEmpty(dao.message)) {
                                var message = "${dao.message}"
                                if (message.contains(".exception", true) || message.contains(".java", true)) {
                                    message = ErrorMessages.getDefaultErrorMessage()
                                }
                                // The marker match is case-sensitive. Matching messages are
                                // replaced by one of two string resources, chosen by whether they
                                // also contain "number not valid".
                                if (message.contains("Super WhatsApp", false)) {
                                    message = if (message.contains("number not valid", false)) {
                                        ValdevelApp.getContext()
                                            .getString(R.string.error_message_superwa_number_not_found)
                                    } else {
                                        ValdevelApp.getContext()
                                            .getString(R.string.error_message_superwa_failed)
                                    }
                                }
                                return Failure(HttpError(throwable = Throwable(message)))
                            }
                            // Null entries are skipped. For example, error messages "a", null, "b"
                            // give "a, b", and an empty list gives an empty message.
                            val errors = dao.errors
                            if (errors != null) {
                                val messages = ArrayList<String>()
                                for (error in errors) {
                                    val message = error.message
                                    if (message != null) {
                                        messages.add(message)
                                    }
                                }
                                return Failure(HttpError(throwable = Throwable(messages.joinToString(", "))))
                            }
                            return Failure(HttpError(throwable = Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                        return Failure(HttpError(throwable = Throwable(ErrorMessages.getDefaultErrorMessage())))
                    } catch (e: Exception) {
                        return Failure(HttpError(throwable = Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                }
            }

            // A successful response with a null body skips this block and falls through to the
            // default Failure.
            if (!response.isSuccessful && response.errorBody() != null) {
                val raw = response.raw()
                val httpError = HttpError(Throwable(raw.message), raw.code)
                // A 401 clears both session and cache before returning the unauthorized message.
                if (httpError.errorCode == 401) {
                    PreferenceHelper.clearSession()
                    PreferenceHelper.clearCache()
                    return Failure(HttpError(throwable = Throwable(ErrorMessages.getUnauthorizedMessage())))
                }
                var message: String? = ErrorMessages.getDefaultErrorMessage()
                try {
                    val gson = ValdevelApp.gson
                    // Serializing the HttpError and reading it back as BaseErrorResponseDao
                    // exposes the wrapped throwable's detailMessage, which is the raw HTTP status
                    // message. Any parse error only prints and keeps the default.
                    val errorDao = gson.fromJson(gson.toJson(httpError), BaseErrorResponseDao::class.java)
                    val throwable = errorDao.throwable
                    if (throwable != null && !TextUtils.isEmpty(throwable.detailMessage)) {
                        message = throwable.detailMessage
                        if (TextUtils.isEmpty(message)
                            || ("$message".contains(".exception", true) || "$message".contains(".java", true))
                        ) {
                            message = ErrorMessages.getDefaultErrorMessage()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Failure(HttpError(throwable = Throwable(message)))
            }
            return Failure(HttpError(throwable = Throwable(ErrorMessages.getDefaultErrorMessage())))
        } catch (e: Exception) {
            // A null exception message yields "null" for the checks and a Throwable with a null
            // message.
            val message = e.message
            val errorMessage =
                if ("$message".contains(".exception", true) || "$message".contains(".java", true)) {
                    ErrorMessages.getDefaultErrorMessage()
                } else {
                    message
                }
            return Failure(HttpError(throwable = Throwable(errorMessage)))
        }
    }
}
