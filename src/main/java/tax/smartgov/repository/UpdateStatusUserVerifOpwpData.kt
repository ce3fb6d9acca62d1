/*
 * Sends the stored request body to updateUserSolmeDorReport and turns every outcome into a Result:
 * either a Success with a UserPelaporanSolmeDorDomainDao or a Failure wrapping an HttpError with a
 * display message. A successful body goes through Gson into a BaseApiDao, so its data, message and
 * errors can be inspected before the body is mapped. An unsuccessful response is split into 401,
 * which resets stored preferences and reports not logged in, and other codes, whose message is
 * read through BaseErrorResponseDao. Messages containing ".exception" or ".java" (case ignored)
 * are replaced with the default error message, and exceptions are caught, not thrown.
 */
package tax.smartgov.repository

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import com.google.android.play.core.assetpacks.x0_2
import app.config2.DomainMapper
import app.config2.ErrorMessages.getDefaultErrorMessage
import app.config2.ErrorMessages.getNotLoggedInMessage
import app.config2.ErrorStringIds
import kotlinx.coroutines.ApiAccess
import app.prefs.PreferenceHelper
import result.Failure
import result.Result
import result.Success
import util.StringUtils
import okhttp3.RequestBody

/**
 * All inputs are fixed at construction, so each execute call sends the same body and the same
 * value built from kabupatenKotaId and pbbType.
 */
class UpdateStatusUserVerifOpwpData(
    private val repo: CalmeLioRepositoryImpl,
    private val govtDao: LocalGovtDomainDao,
    private val pbbType: Int,
    private val requestBody: RequestBody
) {

    suspend fun execute(): Result<UserPelaporanSolmeDorDomainDao?> {
        var result: Result<UserPelaporanSolmeDorDomainDao?>

        // The token is read from preferences under USER_TOKEN on every call, so a token saved
        // after construction is still used.
        val accessTokenHeader = ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN"))

        try {
            val response = repo.apiService.updateUserSolmeDorReport(
                x0_2.g(
                    govtDao.kabupatenKotaId,
                    pbbType
                ), accessTokenHeader, requestBody
            )
            // A successful status with a null body skips this branch and ends in the
            // default-message Failure at the last else below.
            if (response.isSuccessful && response.body() != null) {
                val dataMapDao: DomainMapper<*> = (response.body() as DomainMapper<*>)
                // Any exception in this block, including a failed Gson round-trip or a failed cast
                // of the mapped model, becomes the default-message Failure.
                val resultMap: Result<UserPelaporanSolmeDorDomainDao?> = try {
                    var _resultApi =
                        ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(dataMapDao), BaseApiDao::class.java) as BaseApiDao?
                    var _result: Result<UserPelaporanSolmeDorDomainDao?>

                    // With non-null data the body is mapped through mapToDomainModel, unless the
                    // message filter turns it into the default-message Failure.
                    if ((_resultApi != null) && (_resultApi.data != null)) {
                        if (!_resultApi.message.isNullOrEmpty() && ("${_resultApi.message}").contains(
                                ".exception",
                                true
                            ) || ("${_resultApi.message}").contains(".java", true)
                        ) {
                            _result = Failure(HttpError(Throwable(getDefaultErrorMessage())))
                        } else {
                            _result =
                                Success((dataMapDao.mapToDomainModel() as UserPelaporanSolmeDorDomainDao))
                        }

                    } else if ((_resultApi != null) && (!_resultApi.message.isNullOrEmpty())) {
                        // With no data but a message, the server text itself becomes the failure
                        // message after filtering; for example "Super WhatsApp number not valid"
                        // ends as the superwa number-not-found string.
                        var _msgErr: String = ""
                        _msgErr += _resultApi.message

                        if (_msgErr.contains(
                                ".exception",
                                true
                            ) || _msgErr.contains(".java", true)
                        ) {
                            _msgErr = getDefaultErrorMessage()
                        }

                        // Both contains checks are case-sensitive, and any other message
                        // mentioning Super WhatsApp maps to the generic superwa failure string.
                        if (_msgErr.contains("Super WhatsApp", false)) {
                            if (_msgErr.contains("number not valid", false)) {
                                _msgErr = ValdevelApp.applicationInstance.getString(
                                    ErrorStringIds.error_message_superwa_number_not_found
                                )
                            } else {
                                _msgErr = ValdevelApp.applicationInstance.getString(
                                    ErrorStringIds.error_message_superwa_failed
                                )
                            }
                        }

                        _result = Failure(
                            HttpError(Throwable(_msgErr))
                        )

                    } else {
                        // A null parsed body or null errors gives the default message; otherwise
                        // the non-null messages are joined, so entries "A" and "B" give "A, B" and
                        // entries without messages give an empty text.
                        if (_resultApi?.errors != null) {
                            val _mErrors: MutableList<String> = ArrayList()
                            for (dErrors in _resultApi.errors!!) {
                                val message = dErrors.message
                                if (message != null) {
                                    _mErrors.add(message)
                                }
                            }
                            _result = Failure(
                                HttpError(
                                    Throwable(
                                        _mErrors.joinToString(", ")
                                    )
                                )
                            )
                        } else {
                            _result = Failure(HttpError(Throwable(getDefaultErrorMessage())))
                        }
                    }

                    _result
                } catch (ex: Exception) {
                    Failure(HttpError(Throwable(getDefaultErrorMessage())))
                }

                result = resultMap

            } else {
                // Only an unsuccessful response that has an error body uses the raw HTTP message
                // and code.
                if (!response.isSuccessful && response.errorBody() != null) {
                    val httpError = HttpError(Throwable(response.raw().message), response.raw().code)
                    // On 401 the code calls migrateLegacyPrefs and then clearDefaultPrefs before
                    // returning the not-logged-in Failure.
                    if (httpError.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        result = Failure(HttpError(Throwable(getNotLoggedInMessage())))
                    } else {
                        var _msgErr: String? = getDefaultErrorMessage()
                        try {
                            // The HttpError is serialized and parsed back as BaseErrorResponseDao
                            // to reach throwable.detailMessage; if parsing throws or the detail is
                            // empty, _msgErr keeps the default message.
                            val _eFailureBr: BaseErrorResponseDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(httpError), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
                            if ((_eFailureBr.throwable != null) && (!TextUtils.isEmpty(
                                    _eFailureBr.throwable!!.detailMessage
                                ))
                            ) {
                                _msgErr = _eFailureBr.throwable!!.detailMessage
                                if ((TextUtils.isEmpty(_msgErr)) || ("$_msgErr").contains(
                                        ".exception", true
                                    )
                                    || ("$_msgErr").contains(".java", true)
                                ) {
                                    _msgErr = getDefaultErrorMessage()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        result = Failure(HttpError(Throwable(_msgErr)))
                    }
                } else {
                    // Reached for a successful status with a null body, or for an unsuccessful one
                    // with no error body.
                    result = Failure(HttpError(Throwable(getDefaultErrorMessage())))
                }
            }

        } catch (e: Exception) {
            // Exceptions from the call itself or from the error-response handling land here, and
            // the same ".exception" and ".java" filter is applied through
            // StringUtils.concatContains with an empty first argument.
            var _msgStr = e.message
            if (StringUtils.concatContains("", _msgStr, ".exception", true)
                || StringUtils.concatContains("", _msgStr, ".java", true)
            ) {
                _msgStr = getDefaultErrorMessage()
            }
            result = Failure(HttpError(Throwable(_msgStr)))
        }

        return result
    }
}
