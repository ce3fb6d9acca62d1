/*
 * Uploads the file at filePath as a multipart part to a revenue tax permohonan-pelayanan files
 * endpoint addressed by revenueId, permohonanId and fileName. The Retrofit response is mapped into
 * a Result<String>. invoke builds the part, resolves the host and token, and passes the response
 * to handleResponse. handleResponse re-reads a successful body as BaseApiDao through a Gson round
 * trip to choose between Success and an error message, and maps a failed response through its HTTP
 * status. Messages mentioning ".exception" or ".java" are replaced by ErrorMessages.genericError()
 * before being wrapped in HttpError.
 */
package tax.smartgov.repository

import android.text.TextUtils
import app.config2.DomainMapper
import app.config2.ErrorMessages
import base.R
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import java.io.File
import kotlinx.coroutines.ApiAccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.prefs.PreferenceHelper
import result.Failure
import result.Success
import retrofit2.Response

/**
 * fileName is used only in the URL path, while the multipart part is named after the last segment
 * of filePath.
 */
class SendFileRequestDataLambda(
    val filePath: String,
    private val repository: CalmeLioRepositoryImpl,
    val revenueId: Int,
    val permohonanId: Int,
    val fileName: String,
) {
    /**
     * The declared type is Any, but the only value returned is handleResponse's Result<String>, so
     * callers must cast it. Exceptions from the upload call itself are not caught here.
     */
    suspend operator fun invoke(): Any {
        // asRequestBody streams the file's bytes when the request is written rather than here. A
        // missing or unreadable file therefore fails during the upload call, outside
        // handleResponse's catch.
        val requestFile: RequestBody =
            File(filePath).asRequestBody(
                "multipart/form-data".toMediaTypeOrNull(),
            )
        // The form field is "file" and its filename is File(filePath).name; a path ending in
        // "scan.pdf" sends "scan.pdf" whatever fileName holds.
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData(
                "file",
                File(filePath).name,
                requestFile,
            )
        // Fall back to the build flavor's default host when no target is stored
        var baseUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
        // A null or zero-length stored host falls back to a built-in one. The literal comparisons
        // below never match, so the last host is always chosen.
        if (TextUtils.isEmpty(baseUrl)) {
            if ("prod" == "dev") {
                baseUrl = "https://testapi.portal.example/"
            } else if ("prod" == "demo") {
                baseUrl = "https://demo.api.portal.example/"
            } else {
                baseUrl = "https://api.portal.example/"
            }
        }
        // The ids and fileName are interpolated into the path as given. The stored host needs a
        // trailing slash, and ApiAccess.uploadHeaders builds the headers from the token stored
        // under USER_TOKEN.
        val response =
            repository.apiService.uploadAttachment(
                "$baseUrl" +
                    "revenue/tax/${revenueId}/kabupaten-kota/permohonan-pelayanan/$permohonanId/files/$fileName",
                ApiAccess.uploadHeaders(
                    PreferenceHelper.getString("USER_TOKEN"),
                ),
                body,
            )
        return handleResponse(response)
    }

    /**
     * A successful response with a body returns from the inner try. A successful response with a
     * null body reaches the generic failure at the end. An unsuccessful response with an error
     * body is mapped by status. The outer catch covers everything else.
     */
    private fun handleResponse(result: Response<*>): result.Result<String> {
        return try {
            var mapper: DomainMapper<String>?
            if (result.isSuccessful) {
                if (result.body() != null) {
                    // This unchecked cast lies outside the inner try, so a body that is not a
                    // DomainMapper lands in the outer catch with the exception's own text.
                    mapper = result.body() as DomainMapper<String>
                    return try {
                        // Get our response as BaseApiDao response
                        val baseApiDao =
                            ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(mapper),
                                BaseApiDao::class.java,
                            )
                        if (baseApiDao != null) {
                            if (baseApiDao.data != null) {
                                val message: String? = baseApiDao.message
                                // The && groups first: (non-empty and has ".exception") or has
                                // ".java", ignoring case. A null message reads as "null" and
                                // passes, so present data with such a message still fails
                                // generically.
                                if (!TextUtils.isEmpty(message) && message.toString()
                                        .contains(".exception", true) ||
                                    message.toString()
                                        .contains(".java", true)
                                ) {
                                    Failure(
                                        HttpError(
                                            Throwable(ErrorMessages.genericError()),
                                        ),
                                    )
                                } else {
                                    val mapToDomainModel: String = mapper.mapToDomainModel() as String
                                    // The mapped value must be a String, or the cast throws into
                                    // the inner catch and the generic failure is returned.
                                    Success(mapper.mapToDomainModel() as String)
                                }
                            } else {
                                // Without data, a non-empty message is reported before any errors
                                // list is consulted.
                                if (!TextUtils.isEmpty(baseApiDao.message)) {
                                    var message = baseApiDao.message
                                    if (message.toString()
                                            .contains(".exception", true) ||
                                        message.toString()
                                            .contains(".java", true)
                                    ) {
                                        message = ErrorMessages.genericError()
                                    }
                                    // This runs after the generic replacement and matches
                                    // case-sensitively, choosing between the number-not-found and
                                    // failed string resources.
                                    if (message.toString().contains("Super WhatsApp", false)) {
                                        if (message.toString().contains(
                                                "number not valid",
                                                false,
                                            )
                                        ) {
                                            message = ValdevelApp.AppInstance
                                                .getAppContext()
                                                .getString(R.string.error_message_superwa_number_not_found)
                                        } else {
                                            message = ValdevelApp.AppInstance
                                                .getAppContext()
                                                .getString(R.string.error_message_superwa_failed)
                                        }
                                    }
                                    Failure(
                                        HttpError(
                                            Throwable(message),
                                        ),
                                    )
                                } else {
                                    if (baseApiDao.errors != null) {
                                        val errorList: MutableList<String?> = ArrayList()
                                        // Null messages are skipped, so errors "X", null and "Y"
                                        // join to "X, Y"; no usable messages gives an empty
                                        // string.
                                        for (i in baseApiDao.errors as List<BaseErrorDao>) {
                                            val message = i.message
                                            if (message != null) {
                                                errorList.add(message)
                                            }
                                        }
                                        Failure(
                                            HttpError(
                                                Throwable(
                                                    errorList.joinToString(
                                                        ", ",
                                                    ),
                                                ),
                                            ),
                                        )
                                    } else {
                                        Failure(
                                            HttpError(
                                                Throwable(ErrorMessages.genericError()),
                                            ),
                                        )
                                    }
                                }
                            }
                        } else {
                            // A null parse result is treated as a generic failure.
                            Failure(
                                HttpError(
                                    Throwable(ErrorMessages.genericError()),
                                ),
                            )
                        }
                    } catch (e: Exception) {
                        // Parsing or mapping errors lose their text and report the generic
                        // message.
                        Failure(
                            HttpError(
                                Throwable(ErrorMessages.genericError()),
                            ),
                        )
                    }
                }
            }
            // A successful response with a null body also gets here and, being successful, ends in
            // the final else.
            if (!result.isSuccessful && result.errorBody() != null) {
                // Get our response as BaseErrorResponseDao response
                val errorData = result.raw()
                val httpError =
                    HttpError(
                        Throwable(errorData.message),
                        errorData.code,
                    )
                // A 401 runs both PreferenceHelper calls in this order, then reports the
                // not-logged-in message rather than a status-based one.
                if (httpError.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()
                    Failure(
                        HttpError(
                            Throwable(
                                ErrorMessages.getNotLoggedInMessage(),
                            ),
                        ),
                    )
                } else {
                    var message: String? = ErrorMessages.genericError()
                    try {
                        // The round trip exposes the throwable's detailMessage, which is the
                        // status text from the raw response.
                        val json = ValdevelApp.gson.toJson(httpError)
                        val baseErrorResponseDao =
                            ValdevelApp.gson.fromJson(json, BaseErrorResponseDao::class.java)
                        if (baseErrorResponseDao.throwable != null &&
                            !TextUtils.isEmpty(
                                baseErrorResponseDao.throwable!!.detailMessage,
                            )
                        ) {
                            message = baseErrorResponseDao.throwable!!.detailMessage
                            // Only the ".exception" and ".java" checks can alter the message here,
                            // because emptiness was already excluded above.
                            if (TextUtils.isEmpty(message) || message.toString()
                                        .contains(
                                            ".exception",
                                            true,
                                        ) || message.toString().contains(".java", true)
                            ) {
                                message = ErrorMessages.genericError()
                            }
                        }
                    } catch (ex: Exception) {
                        // On failure the stack trace is printed and the generic message is kept.
                        ex.printStackTrace()
                    }
                    Failure(
                        HttpError(
                            Throwable(message),
                        ),
                    )
                }
            } else {
                Failure(
                    HttpError(
                        Throwable(
                            ErrorMessages.genericError(),
                        ),
                    ),
                )
            }
        } catch (e: Exception) {
            // A null exception message reads as "null" in the checks, so the Failure then carries
            // a null message.
            var message: String? = e.message
            if (message.toString().contains(".exception", true) ||
                message.toString().contains(
                    ".java",
                    true,
                )
            ) {
                message = ErrorMessages.genericError()
            }
            Failure(
                HttpError(
                    Throwable(message),
                ),
            )
        }
    }
}
