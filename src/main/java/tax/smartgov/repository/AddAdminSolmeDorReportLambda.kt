/*
 * Sends a request that creates a report entry for a tax object identity and email under one local
 * government. It returns the mapped UserPelaporanSolmeDorDomainDao as a Success, or a Failure with
 * a readable message. The JSON body, the URL from x0_2.h and the token headers are all built
 * before the try block. The response is judged by re-reading the body as BaseApiDao: present data
 * means success, otherwise the server message or the joined errors are used. On success
 * PreferenceHelper.clearAllPrefs is called with the request URL before the result is returned.
 */
package tax.smartgov.repository

import result.Result
import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import com.google.android.play.core.assetpacks.x0_2
import com.google.gson.JsonObject
import kotlinx.coroutines.ApiAccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.config2.DomainMapper
import app.config2.ErrorMessages
import common.R
import app.prefs.PreferenceHelper
import result.Failure
import result.Success

class AddAdminSolmeDorReportLambda(
	private val taxObjectIdentity: String,
	private val email: String,
	private val localGovt: LocalGovtDomainDao,
	private val repository: CalmeLioRepositoryImpl
) {
	suspend operator fun invoke(): Result<UserPelaporanSolmeDorDomainDao> {
		// The request body is a JSON object with exactly two properties, identitasObjekPajak and
		// email, serialized with the shared Gson and sent as application/json.
		val json = JsonObject().apply {
			addProperty("identitasObjekPajak", taxObjectIdentity)
			addProperty("email", email)
		}
		val body = ValdevelApp.gson.toJson(json).toRequestBody(
			"application/json".toMediaTypeOrNull()
		)

		// The body, the URL and the headers are built outside the try. An exception thrown here
		// reaches the caller directly instead of becoming a Failure.
		val url = x0_2.h(localGovt.kabupatenKotaId)
		// headers built from the stored user token
		val headers = ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN"))

		try {
			val response = repository.apiService.createUserSolmeDorReport(
				url,
				headers,
				body
			)
			if (response.isSuccessful && response.body() != null) {
				// This cast sits outside the inner try. A body that is not a DomainMapper throws
				// here and is handled by the outer catch, which uses the exception's own message.
				val responseString = response.body() as DomainMapper<*>
				try {
					val mapper = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(responseString), BaseApiDao::class.java)
					if (mapper != null) {
						if (mapper.data != null) {
							val message = mapper.message
							// The grouping is (non-empty and contains ".exception") or contains
							// ".java". A message containing ".java" is rejected even when the
							// empty check is false.
							if (!TextUtils.isEmpty(message) && "$message".contains(".exception", true) || "$message".contains(".java", true)){
								return Failure(
									HttpError(
										Throwable(
											ErrorMessages.getDefaultErrorMessage()
										)
									)
								)
							}
							// A result of any other type makes this cast throw, and the inner
							// catch returns the default error. The cast runs before clearAllPrefs,
							// so that call happens only for a correctly typed result.
							val result = responseString.mapToDomainModel() as UserPelaporanSolmeDorDomainDao
							// The call takes the same url the request was sent to and runs only
							// after data was present and the message passed the check.
							PreferenceHelper.clearAllPrefs(url)

							return Success(responseString.mapToDomainModel() as UserPelaporanSolmeDorDomainDao)
						} else {
							// Without data, a non-empty server message is used first, and the
							// errors list is consulted only when the message is empty.
							if (!TextUtils.isEmpty(mapper.message)) {
								val message = "${mapper.message}"
								var errorMessage = if (message.contains(".exception", true) ||  message.contains(".java", true)) {
									ErrorMessages.getDefaultErrorMessage()
								} else {
									message
								}
								// Server messages containing this marker are replaced by one of
								// two localized strings, depending on whether they also contain
								// "number not valid".
								if (errorMessage.contains("Super WhatsApp")){
									errorMessage = if (errorMessage.contains("number not valid")){
										ValdevelApp.applicationInstance.getString(R.string.error_message_superwa_number_not_found)
									} else {
										ValdevelApp.applicationInstance.getString(R.string.error_message_superwa_failed)
									}
								}
								return Failure(
									HttpError(
										Throwable(
											errorMessage
										)
									)
								)
							}
							// The non-null error messages are joined with ", ". Two errors "x" and
							// "y" give the message "x, y".
							if (mapper.errors != null) {
								return Failure(
									HttpError(
										Throwable(
											mapper.errors?.mapNotNull {
												it.message
											}?.joinToString(
												", "
											)
										)
									)
								)
							} else {
								return Failure(
									HttpError(
										Throwable(
											ErrorMessages.getDefaultErrorMessage()
										)
									)
								)
							}
						}
					} else {
						return Failure(
							HttpError(
								Throwable(
									ErrorMessages.getDefaultErrorMessage()
								)
							)
						)
					}
				} catch (e: Exception) {
					return Failure(
						HttpError(
							Throwable(
								ErrorMessages.getDefaultErrorMessage()
							)
						)
					)
				}
			} else {
				// Only the reason phrase and status code are kept in err; the error body is never
				// parsed.
				if (!response.isSuccessful && response.errorBody() != null) {
					val err = HttpError(
						Throwable(
							response.message()
						), response.code()
					)

					// A 401 returns the not-logged-in message after both PreferenceHelper calls
					// have run, and it skips the detail lookup below.
					if (err.errorCode == 401) {
						PreferenceHelper.migrateLegacyPrefs()
						PreferenceHelper.clearDefaultPrefs()
						return Failure(
							HttpError(
								Throwable(
									ErrorMessages.getNotLoggedInMessage()
								)
							)
						)
					}
					var msg: String? = ErrorMessages.getDefaultErrorMessage()

					try {
						// The HttpError is serialized and re-read as BaseErrorResponseDao to get
						// throwable.detailMessage. A blank detail, or one containing ".exception"
						// or ".java", falls back to the default message.
						val dao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(err), BaseErrorResponseDao::class.java)
						if (dao.throwable != null) {
							if (!TextUtils.isEmpty(dao.throwable?.detailMessage)) {
								msg = dao.throwable?.detailMessage
								if (TextUtils.isEmpty(msg) || "$msg".contains(".exception", true) || "$msg".contains(".java", true)) {
									msg = ErrorMessages.getDefaultErrorMessage()
								}
							}
						}
					} catch (e: java.lang.Exception) {
						e.printStackTrace()
					}

					return Failure(
						HttpError(
							Throwable(msg)
						)
					)
				}
			}
		} catch (e: Exception) {
			val errorMessage = e.message
			// Exception text such as "at Foo.java:3" becomes the default message. Other text is
			// passed on, and a null message stays null.
			val msg = if (errorMessage.orEmpty().contains(".exception", true) || errorMessage.orEmpty().contains(".java", true)) {
				ErrorMessages.getDefaultErrorMessage()
			} else {
				errorMessage
			}

			return Failure(
				HttpError(
					Throwable(msg)
				)
			)
		}

		// This is reached for a 2xx reply with a null body, or for a failed reply whose
		// errorBody() is null.
		return Failure(
			HttpError(
				Throwable(
					ErrorMessages.getDefaultErrorMessage()
				)
			)
		)
	}
}
