package tax.repository

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.data_utils.data.ApplicationModuleDao
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.domain_utils.data.OperationHourDomainDao
import app.config2.ErrorMessages
import common.R
import endpoint.ApiEndpoints
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.headerMapOf
import network.ConnectivityChecker
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.PreferenceHelper
import result.Failure
import result.Success
import service.TaxUtilsService
import types.RequestHolder

class TaxUtilsRepositoryImpl(private val service: TaxUtilsService) : KoinComponent {

    private val connectivityChecker: ConnectivityChecker by inject()

    private val applicationModuleListType = object : RequestHolder<List<ApplicationModuleDao>>() {}

    private val operationHourListType = object : RequestHolder<List<OperationHourDomainDao>>() {}

    suspend fun callLocalGoverment(localGovtList: ArrayList<LocalGovtDomainDao>?): Any {
        // Only null is a failure. An empty list is still returned as Success.
        if (localGovtList == null) {
            return coroutineScope {
                Failure(HttpError(Throwable(ErrorMessages.dataUnavailable())))
            }
        }
        return coroutineScope {
            Success(localGovtList)
        }
    }

    suspend fun createBlog(parts: HashMap<String, RequestBody>, image: MultipartBody.Part): Any {
        val data = suspend {
            // The service call sits outside the try, so exceptions it throws reach the caller
            // instead of becoming a Failure.
            val response = service.createBlog(
                ApiEndpoints.BLOG_URL,
                headerMapOf(PreferenceHelper.getString("USER_TOKEN")),
                parts,
                image
            )
            try {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        try {
                            // The body is serialized back to JSON and parsed as BaseApiDao, so its
                            // shared data, message and errors fields can be read whatever type the
                            // body has.
                            val dao: BaseApiDao? = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(body),
                                BaseApiDao::class.java
                            )
                            // Checks run in a fixed order. Non-null data means success, then a
                            // non-empty message, then the errors list, then the default error.
                            if (dao != null) {
                                if (dao.data != null) {
                                    val message = dao.message
                                    if (!TextUtils.isEmpty(message) && ("" + message).contains(".exception", true)
                                        || ("" + message).contains(".java", true)
                                    ) {
                                        return@suspend Failure(HttpError(Throwable(ErrorMessages.defaultError())))
                                    }
                                    val blog = body.mapToDomainModel() as BlogDomainDao
                                    // The cache under the blog URL is reset only after a
                                    // successful create.
                                    PreferenceHelper.resetCache(ApiEndpoints.BLOG_URL)
                                    return@suspend Success(body.mapToDomainModel())
                                }
                                if (!TextUtils.isEmpty(dao.message)) {
                                    var message = "" + dao.message
                                    // Text naming ".exception" or ".java" is internal, so it is
                                    // swapped for the default error.
                                    if (message.contains(".exception", true) || message.contains(".java", true)) {
                                        message = ErrorMessages.defaultError()
                                    }
                                    // This match is case-sensitive, unlike the checks above.
                                    if (message.contains("Super WhatsApp", false)) {
                                        message = if (message.contains("number not valid", false)) {
                                            ValdevelApp.getContext()
                                                .getString(R.string.error_message_superwa_number_not_found)
                                        } else {
                                            ValdevelApp.getContext().getString(R.string.error_message_superwa_failed)
                                        }
                                    }
                                    return@suspend Failure(HttpError(Throwable(message)))
                                }
                                if (dao.errors != null) {
                                    val messages = ArrayList<String>()
                                    // Errors without a message are skipped. For messages "a" and
                                    // "b" the result is "a, b", and if none have a message the
                                    // text is empty.
                                    for (error: BaseErrorDao in dao.errors) {
                                        val message = error.message
                                        if (message != null) {
                                            messages.add(message)
                                        }
                                    }
                                    return@suspend Failure(HttpError(Throwable(messages.joinToString(", "))))
                                }
                                return@suspend Failure(HttpError(Throwable(ErrorMessages.defaultError())))
                            }
                            return@suspend Failure(HttpError(Throwable(ErrorMessages.defaultError())))
                        } catch (e: Exception) {
                            return@suspend Failure(HttpError(Throwable(ErrorMessages.defaultError())))
                        }
                    }
                }
                if (!response.isSuccessful && response.errorBody() != null) {
                    val raw = response.raw()
                    val httpError = HttpError(Throwable(raw.message), raw.code)
                    // A 401 clears the stored token and user before reporting an expired session,
                    // so the next call has no stale credentials.
                    if (httpError.errorCode == 401) {
                        PreferenceHelper.clearToken()
                        PreferenceHelper.clearUser()
                        return@suspend Failure(HttpError(Throwable(ErrorMessages.sessionExpired())))
                    }
                    var message: String? = ErrorMessages.defaultError()
                    try {
                        // The HttpError is round-tripped through Gson as BaseErrorResponseDao to
                        // reach its throwable's detailMessage. If parsing fails, the default error
                        // message is kept.
                        val errorResponse = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(httpError),
                            BaseErrorResponseDao::class.java
                        )
                        if (errorResponse.throwable != null && !TextUtils.isEmpty(errorResponse.throwable.detailMessage)) {
                            message = errorResponse.throwable.detailMessage
                            if (TextUtils.isEmpty(message) || ("" + message).contains(".exception", true)
                                || ("" + message).contains(".java", true)
                            ) {
                                message = ErrorMessages.defaultError()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@suspend Failure(HttpError(Throwable(message)))
                }
            } catch (e: Exception) {
                val message = e.message
                // Internal exception text is not shown to the user
                val text = if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
                    ErrorMessages.defaultError()
                } else {
                    message
                }
                return@suspend Failure(HttpError(Throwable(text)))
            }
            // This is reached when a successful response has a null body, or a failed response has
            // no error body.
            Failure(HttpError(Throwable(ErrorMessages.defaultError())))
        }
        return data()
    }

    /**
     * Every space becomes a hyphen and order is kept. "tax news" gives "tax-news" and "a  b" gives
     * "a--b". A new list is returned and the input list is left as it was.
     */
    suspend fun updateBlog(tags: ArrayList<String>): ArrayList<String> {
        val formattedTags = ArrayList<String>()
        coroutineScope {
            for (tag in tags) {
                formattedTags.add(tag.replace(" ", "-", false))
            }
        }
        return formattedTags
    }
}
