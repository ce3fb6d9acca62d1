/*
 * Loads the detail records for one report and returns them as a List of TaxObjectDomainDao, or as
 * a Failure with a readable message. It must run in a coroutine. The URL comes from x0_2.c with
 * reportId and identifier, and the headers carry the stored USER_TOKEN. The body is re-read
 * through Gson as BaseApiDao to choose between data, server message and errors. Non-2xx replies
 * are handled separately, and a 401 is reported as not logged in.
 */
package tax.smartgov.repository

import result.Result
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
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

class CallSolmeDorDetailDataLambda(
	private val repository: CalmeLioRepositoryImpl,
	private val reportId: Int,
	private val identifier: String
) {
	/**
	 * Every path returns a Failure or a Success. The outer catch converts any Exception, including
	 * coroutine cancellation, into a Failure instead of rethrowing it.
	 */
	suspend operator fun invoke(): Result<List<TaxObjectDomainDao>> {
		// headers built from the stored user token
		try {
			val response = repository.apiService.getPadDetail(
				x0_2.c(reportId, identifier),
				ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN"))
			)
			if (response.isSuccessful && response.body() != null) {
				// A body of another type fails this cast outside the inner try. The outer catch
				// then reports the cast exception's message.
				val responseString = response.body() as DomainMapper<*>
				try {
					val mapper = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(responseString), BaseApiDao::class.java)
					if (mapper != null) {
						if (mapper.data != null) {
							val message = mapper.message
							// Kotlin evaluates this as (non-empty and contains ".exception") or
							// contains ".java". A null message becomes the text "null" and passes.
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
							// This cast requires an ArrayList, so any other result type throws and
							// the inner catch returns the default error. The cast to List below is
							// unchecked, so the element types are not verified at this point.
							dao as ArrayList<*>
							@Suppress("UNCHECKED_CAST")
							return Success(responseString.mapToDomainModel() as List<TaxObjectDomainDao>)
						} else {
							// With data absent, a non-empty server message is returned ahead of
							// any entries in the errors list.
							if (!TextUtils.isEmpty(mapper.message)) {
								val message = "${mapper.message}"
								var errorMessage = if (message.contains(".exception", true) ||  message.contains(".java", true)) {
									ErrorMessages.getDefaultErrorMessage()
								} else {
									message
								}
								// A message containing this marker is swapped for a localized
								// string. The number-not-valid case gets its own resource, and
								// every other case gets the generic one.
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
							// Null messages are dropped and the rest are joined with ", ". For
							// example, [null, "bad id"] gives "bad id".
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
				// err holds only response.message() and the status code; the error body is never
				// read.
				if (!response.isSuccessful && response.errorBody() != null) {
					val err = HttpError(
						Throwable(
							response.message()
						), response.code()
					)

					// A 401 bypasses the parsing below. Both PreferenceHelper calls run, in this
					// order, before the not-logged-in Failure is returned.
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
						// Gson re-reads the serialized HttpError as BaseErrorResponseDao. A parse
						// exception is printed and leaves msg as the default message.
						val baseErrorDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(err), BaseErrorResponseDao::class.java)
						if (baseErrorDao.throwable != null) {
							if (!TextUtils.isEmpty(baseErrorDao.throwable?.detailMessage)) {
								msg = baseErrorDao.throwable?.detailMessage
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
			// For example, "Foo.java:40" becomes the default message, while other text is kept as
			// is, including a null message.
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

		// This is the fallback for a 2xx reply with a null body, or for a non-2xx reply without an
		// error body.
		return Failure(
			HttpError(
				Throwable(
					ErrorMessages.getDefaultErrorMessage()
				)
			)
		)
	}
}
