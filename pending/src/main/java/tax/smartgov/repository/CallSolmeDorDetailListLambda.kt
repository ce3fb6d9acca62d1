/*
 * Fetches a list for one report and turns the outcome into a Success or a Failure. It must be
 * called from a coroutine. The request URL comes from x0_2.c with reportId and identifier, and the
 * headers carry the stored USER_TOKEN. A returned body is round-tripped through Gson into
 * BaseApiDao, whose data, message and errors decide the result. Non-2xx replies are handled
 * separately, and a 401 is reported as not logged in. Text containing ".exception" or ".java" is
 * replaced by the default error message.
 */
package tax.smartgov.repository

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.android.play.core.assetpacks.x0_2
import kotlinx.coroutines.ApiAccess
import app.config2.DomainMapper
import app.config2.ErrorMessages
import common.R
import app.prefs.PreferenceHelper
import result.Failure
import result.Success

class CallSolmeDorDetailListLambda(
	private val repository: CalmeLioRepositoryImpl,
	private val reportId: Int,
	private val identifier: String
) {
	/**
	 * The declared type is Any, but each path returns either Success or Failure. The outer catch
	 * turns any Exception into a Failure, and that includes coroutine cancellation, because it is
	 * an Exception subclass.
	 */
	suspend operator fun invoke(): Any {
		// headers built from the stored user token
		try {
			val response = repository.apiService.getTaxObjectsAll(
				x0_2.c(reportId, identifier),
				ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN"))
			)
			if (response.isSuccessful && response.body() != null) {
				// The body is serialized to JSON and re-read as BaseApiDao only to inspect data,
				// message and errors. The domain result still comes from
				// responseString.mapToDomainModel().
				val responseString = response.body() as DomainMapper
				try {
					val mapper = ValdevelApp.gson.b(
						BaseApiDao::class.java,
						ValdevelApp.gson.toJson(responseString)
					)
					if (mapper != null) {
						if (mapper.data != null) {
							val message = mapper.message
							// Kotlin binds && tighter than ||, so a message containing ".java"
							// fails the call even when the empty check is false. A null message is
							// templated as "null" and passes both checks.
							if (!TextUtils.isEmpty(message) && "$message".contains(".exception", true) || "$message".contains(".java", true)){
								return Failure(
									HttpError(
										Throwable(
											ErrorMessages.getDefaultErrorMessage()
										)
									)
								)
							}
							val dao = responseString.mapToDomainModel()
							// The mapped result must be an ArrayList. Any other type makes this
							// cast throw, and the inner catch then returns the default error.
							dao as ArrayList<*>
							return Success(responseString.mapToDomainModel())
						} else {
							// When data is null, a non-empty server message takes priority over
							// the errors list.
							if (!TextUtils.isEmpty(mapper.message)) {
								val message = "${mapper.message}"
								var errorMessage = if (message.contains(".exception", true) ||  message.contains(".java", true)) {
									ErrorMessages.getDefaultErrorMessage()
								} else {
									message
								}
								// Two fixed substrings in the server text choose between two
								// localized strings from R.string, and the chosen string replaces
								// the server wording.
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
							// Only non-null messages are joined. For example, messages "a", null
							// and "b" give "a, b", and an empty errors list gives an empty
							// message.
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
				// Only response.message() and code() go into err; the error body itself is never
				// read.
				if (!response.isSuccessful && response.errorBody() != null) {
					val err = HttpError(
						Throwable(
							response.message()
						), response.code()
					)

					// A 401 skips the body parsing below. The two PreferenceHelper calls run in
					// this order before the not-logged-in message is returned.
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
						// err is round-tripped through Gson into BaseErrorResponseDao to read
						// throwable.detailMessage. If parsing fails, the stack trace is printed
						// and msg keeps the default.
						val dao = ValdevelApp.gson.b(
							BaseErrorResponseDao::class.java,
							ValdevelApp.gson.toJson(err)
						)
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
			// orEmpty is used only for the check, so a null message stays null in the Failure. For
			// example, "at Foo.java:12" is replaced by the default message.
			val errorString = if (errorMessage.orEmpty().contains(".exception", true) || errorMessage.orEmpty().contains(".java", true)) {
				ErrorMessages.getDefaultErrorMessage()
			} else {
				errorMessage
			}

			return Failure(
				HttpError(
					Throwable(
						errorString
					)
				)
			)
		}

		// This is reached when a 2xx reply has a null body, or when a failed reply has no error
		// body.
		return Failure(
			HttpError(
				Throwable(
					ErrorMessages.getDefaultErrorMessage()
				)
			)
		)
	}
}
