/*
 * Fetches one PPAT user, including its role and profile, from the membership API and returns it as
 * a Result. On success it also stores the mapped user in the passed detailResponse, so callers
 * running it next to the detail request share the outcome through that object. Response handling
 * follows the same order as the calculation request: a 2xx body is checked through a BaseApiDao
 * round trip, a 401 clears preferences, and every error or exception becomes a Failure whose text
 * is filtered for ".exception" and ".java".
 */
package tax.smartgov.repository

import result.Result
import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.DetailRequestPPATDomainDao
import com.valdevel.domain_tax_smartgov.data.UserPpatDomainDao
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import kotlinx.coroutines.ApiAccess
import app.prefs.PreferenceHelper
import result.Failure
import result.Success

suspend fun UserPpatDetailFetcher(userIdPpat: String, calmeLioRepositoryImpl: CalmeLioRepositoryImpl,
                                  detailResponse: DetailRequestPPATDomainDao
    ): Result<UserPpatDomainDao> {
        // The base URL is read on every call, so a changed preference takes effect at once; an
        // empty value falls back to the last fixed host.
        var baseUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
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
        // The id follows a literal "i" in the path, so userIdPpat "42" gives
        // "…/users/i42?page[size]=0&include[]=user.role,user.profile".
        val url = "${baseUrl}membership/fendador/users/i${userIdPpat}?page[size]=0&include[]=user.role,user.profile"
        val headers = ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN"))

        return try {
            val response = calmeLioRepositoryImpl.apiService.getUserPpat(url, headers)
            // A 2xx with no body, or a non-2xx without an error body, skips both branches and gets
            // the default message.
            if (response.isSuccessful && response.body() != null) {
                val responseDomainMapper = response.body() as DomainMapper<*>
                try {
                    val baseContinueNotificationDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJsonTree(responseDomainMapper), BaseApiDao::class.java)
                    baseContinueNotificationDao?.run {
                        data?.let {
                            // Because of operator precedence, any message containing ".java" fails
                            // here even when it is otherwise empty of ".exception"; a null message
                            // reads as "null" and passes.
                            if (!message.isNullOrEmpty() && message.toString().contains(".exception", true) || message.toString().contains(".java", true)) {
                                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            } else {
                                // This is the only place detailResponse is changed. The mapper
                                // runs twice, once for this field and once for the returned
                                // Success, and a failed cast is caught below before the field is
                                // set.
                                detailResponse.userPpatDomainDao = responseDomainMapper.mapToDomainModel() as UserPpatDomainDao
                                Success(responseDomainMapper.mapToDomainModel() as UserPpatDomainDao)
                            }

                        } ?: run {
                            // mapper: when data == null

                            if (!TextUtils.isEmpty(message)) {
                                // Used only when data is absent; the server message becomes the
                                // failure text after the same filters and gateway-text
                                // substitutions used for the calculation request.
                                var errorMessage = message.toString()
                                if (errorMessage.contains(".exception", true) || errorMessage.contains(".java", true)) {
                                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                                }

                                // Replace Super WhatsApp gateway errors with localized messages
                                if (errorMessage.contains("Super WhatsApp")) {
                                    errorMessage = if (errorMessage.contains("number not valid")) {
                                        ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_number_not_found)
                                    } else {
                                        ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_failed)
                                    }
                                }

                                Failure(HttpError(Throwable(errorMessage)))
                            } else {
                                // With no message, the non-null error messages are joined with ",
                                // "; a missing errors list gives the default message.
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
                    // Any parse, mapping or cast exception collapses to the default message.
                    Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            } else if (!response.isSuccessful && response.errorBody() != null) {
                val responseErrorDomainMapper = HttpError(Throwable(response.message()), response.code())
                // On 401, preferences are migrated and then cleared before the not-logged-in
                // failure is returned.
                if (responseErrorDomainMapper.errorCode == 401) {
                    PreferenceHelper.migrateLegacyPrefs()
                    PreferenceHelper.clearDefaultPrefs()

                    Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                } else {
                    var errorMessage = ErrorMessages.getDefaultErrorMessage()
                    try {
                        // detailMessage from the serialized HttpError replaces the default text
                        // when it is non-empty and clean; parse errors only print a stack trace.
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
            // A thrown exception's message is returned as is unless it contains ".exception" or
            // ".java"; a null message passes through as null.
            var errorMessage = exception.message
            if (errorMessage.toString().contains(".exception", true) || errorMessage.toString().contains(".java", true)) {
                errorMessage = ErrorMessages.getDefaultErrorMessage()
            }
            Failure(HttpError(Throwable(errorMessage)))
        }

    }
