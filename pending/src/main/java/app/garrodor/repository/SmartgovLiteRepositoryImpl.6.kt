package app.garrodor.repository

import android.text.TextUtils
import app.auth.AuthUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.config2.R
import app.domain.repository.SmartgovRepository
import app.domain.sort.Failure
import result.Result
import app.domain.sort.Success
import app.network.createHeaders
import app.prefs.PreferenceHelper
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import formbuilder.api.AreaFormBuilderApi
import ticket.api.TicketApi
import java.util.Calendar

class SmartgovLiteRepositoryImpl(
	private val apiService: TicketApi,
	private val localDataSource: AreaFormBuilderApi
) : BaseRepository(), SmartgovRepository {

	/**
	 * Loads OPD totals for the current year, for an area or, when subProvinceId is given, for a
	 * district within it.
	 */
	override suspend fun callOPDStructure(areaId: Int, subProvinceId: Int?): Result<List<OpdDomainDao>> {
		val calendar: Calendar = Calendar.getInstance()
		val currentYear: Int = calendar.get(Calendar.YEAR)
		var urlSpecific: String = ""
		if (subProvinceId == null) {
			val targetUrl: String? = PreferenceHelper.getValdevelString("URL_TARGET_SMARTGOV_LITE")
			// A stored override replaces the built-in base URL. It must end with "/", because the
			// path is appended with no separator.
			urlSpecific = (if (targetUrl.isNullOrEmpty()) {
				if ("prod" == "dev") {
					"https://test-ticket-api.example/"
				} else if ("prod" == "demo") {
					"https://demo-api.example/"
				} else {
					"https://ticket-api.example/"
				}
			} else {
				targetUrl
			}) + "admin/dashboard/total-pelayanan/opd/" + areaId
		} else {
			val targetUrl: String? = PreferenceHelper.getValdevelString("URL_TARGET_SMARTGOV_LITE")
			urlSpecific = (if (targetUrl.isNullOrEmpty()) {
				if ("prod" == "dev") {
					"https://test-ticket-api.example/"
				} else if ("prod" == "demo") {
					"https://demo-api.example/"
				} else {
					"https://ticket-api.example/"
				}
			} else {
				targetUrl
			}) + "admin/dashboard/total-pelayanan/kabupaten-kota/" + areaId + "/opd/" + subProvinceId
		}
		// The key is the request URL plus "_" and the current year, so a cached total is never
		// reused once the year changes. For example, area 12 with sub-province 3 keys on the
		// ".../kabupaten-kota/12/opd/3" URL, then "_" and the year.
		val cacheKey: String = urlSpecific + "_" + currentYear

		// When no user token is stored, the default token is used, so the request is still sent
		// with one.
		var token: String? = PreferenceHelper.getValdevelString("USER_TOKEN")
		if (token.isNullOrEmpty()) {
			token = AuthUtils.getDefaultToken()
		}
		// The TypeToken keeps the generic element type that List::class would erase, and it goes
		// with the cache key.
		val listType = object : TypeToken<List<OpdDomainDao?>?>() {}.getType()
		val result: Result<List<OpdDomainDao>> = runCacheNGo<List<OpdDomainDao>>(
			cacheKey,
			listType
		) {
			val headers = createHeaders(token)

			val response = apiService.getOpds(urlSpecific, headers, currentYear, 1)
			try {
				if (response.isSuccessful) {
					val body = response.body()
					if (body != null) {
						try {
							val gson: Gson = ValdevelApp.gson
							// The body is round-tripped through JSON so the common envelope fields
							// (data, message, errors) can be read whatever its declared type.
							val baseApiDao: BaseApiDao? = gson.fromJson(
								gson.toJson(body),
								BaseApiDao::class.java
							)
							if (baseApiDao != null) {
								if (baseApiDao.`data` != null) {
									val dataMessage: String? = baseApiDao.message
									// Messages containing ".exception" or ".java" look like server
									// stack traces, so the default error message is shown instead.
									if (!TextUtils.isEmpty(dataMessage)
										&& ("" + dataMessage).contains(".exception", ignoreCase = true)
										|| ("" + dataMessage).contains(".java", ignoreCase = true)
									) {
										return@runCacheNGo Failure(
											HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
										)
									}
									// Only a response with data and no stack-trace-like message
									// reaches the cache, so failures are never stored.
									val opds: List<OpdDomainDao> = body.mapToDomainModel()
									// Cache the mapped list for later reuse
									saveCacheOneDay(
										cacheKey,
										gson.toJson(opds)
									)
									return@runCacheNGo Success(body.mapToDomainModel())
								}
								// With no data, the message wins over errors, and errors win over
								// the default message.
								if (!TextUtils.isEmpty(baseApiDao.message)) {
									var message: String = "" + baseApiDao.message
									if (message.contains(".exception", ignoreCase = true)
										|| message.contains(".java", ignoreCase = true)
									) {
										message = ErrorMessages.getDefaultErrorMessage()
									}
									// Super WhatsApp failures are mapped to local strings, with a
									// separate one for an invalid number.
									if (message.contains("Super WhatsApp")) {
										message = if (message.contains("number not valid")) {
											ValdevelApp.getAppContext()
												.getString(R.string.error_message_superwa_number_not_found)
										} else {
											ValdevelApp.getAppContext()
												.getString(R.string.error_message_superwa_failed)
										}
									}
									return@runCacheNGo Failure(HttpError(Throwable(message)))
								}
								if (baseApiDao.errors != null) {
									// Null messages are dropped and the rest are joined with ", ".
									// An empty list yields an empty message.
									val errorMessages: List<String> =
										(baseApiDao.errors as List<BaseErrorDao>).mapNotNull { it.message }
									return@runCacheNGo Failure(
										HttpError(Throwable(errorMessages.joinToString(", ")))
									)
								}
								return@runCacheNGo Failure(
									HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
								)
							}
							return@runCacheNGo Failure(
								HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
							)
						} catch (e: Exception) {
							return@runCacheNGo Failure(
								HttpError(
									Throwable(
										ErrorMessages.getDefaultErrorMessage()
									)
								)
							)
						}
					}
				}

				if (!response.isSuccessful && response.errorBody() != null) {
					val err = HttpError(Throwable(response.message()), response.code())
					// A 401 migrates, then clears, stored preferences and reports not-logged-in
					// instead of the server text.
					if (err.errorCode == 401) {
						PreferenceHelper.migrateLegacyPrefs()
						PreferenceHelper.clearDefaultPrefs()
						return@runCacheNGo Failure(
							HttpError(Throwable(ErrorMessages.getNotLoggedInMessage()))
						)
					}
					var message: String =
						ErrorMessages.getDefaultErrorMessage()
					try {
						val gson: Gson = ValdevelApp.gson
						// The HttpError is serialized and read back as BaseErrorResponseDao to
						// reach throwable.detailMessage. If this fails, the default message is
						// kept.
						val baseResponseDao = gson.fromJson(
							gson.toJson(err), BaseErrorResponseDao::class.java
						)
						if (baseResponseDao.`throwable`
							!= null && !TextUtils.isEmpty(baseResponseDao.`throwable`.detailMessage)
						) {
							message = baseResponseDao.`throwable`.detailMessage
							if (TextUtils.isEmpty(message)
								|| ("" + message).contains(".exception", ignoreCase = true)
								|| ("" + message).contains(".java", ignoreCase = true)
							) {
								message = ErrorMessages.getDefaultErrorMessage()
							}
						}
					} catch (ex: Exception) {
						ex.printStackTrace()
					}
					return@runCacheNGo Failure(HttpError(Throwable(message)))
				}
			} catch (e: Exception) {
				// Anything thrown while handling the response is filtered the same way. A null
				// exception message passes through as null.
				val exceptionMessage: String? = e.message
				val message: String? = if (("" + exceptionMessage).contains(".exception", ignoreCase = true)
					|| ("" + exceptionMessage).contains(".java", ignoreCase = true)
				) {
					ErrorMessages.getDefaultErrorMessage()
				} else {
					exceptionMessage
				}
				return@runCacheNGo Failure(HttpError(Throwable(message)))
			}
			// Reached when a successful response has no body, or a failed one has no error body.
			Failure(
				HttpError(
					Throwable(ErrorMessages.getDefaultErrorMessage())
				)
			)
		}

		return result
	}

	/**
	 * Marks notification id as read using the stored user token, with no default-token fallback.
	 */
	override suspend fun readNotification(id: Int): Result<Boolean> {
		return fetchFromNetwork {
			val headers = createHeaders(PreferenceHelper.getValdevelString("USER_TOKEN"))

			val response = apiService.markNotificationRead(
				TicketApiUrls.markNotificationsReadUrl,
				headers,
				id
			)
			try {
				if (response.isSuccessful) {
					val body = response.body()
					if (body != null) {
						try {
							val gson: Gson = ValdevelApp.gson
							val baseApiDao: BaseApiDao? = gson
								.fromJson<BaseApiDao>(
									gson.toJson(
										body
									),
									BaseApiDao::class.java
								)
							if (baseApiDao != null) {
								if (baseApiDao.`data` != null) {
									val data: Boolean = body.mapToDomainModel()
									// Drops the stored entries keyed by both notification list
									// URLs, so the next load reflects the read state.
									PreferenceHelper.remove2(TicketApiUrls.citizenNotificationsUrl)
									PreferenceHelper.remove2(TicketApiUrls.officerNotificationsUrl)
									return@fetchFromNetwork Success(body.mapToDomainModel())
								}
								// With no data, a message containing "Success" in any case still
								// counts as success.
								if (!TextUtils.isEmpty(baseApiDao.message)) {
									val dataMessage: String = "" + baseApiDao.message
									return@fetchFromNetwork if (dataMessage.contains(
											"Success",
											ignoreCase = true
										)
									) {
										Success(body.mapToDomainModel())
									} else {
										Failure(HttpError(Throwable(dataMessage)))
									}
								}
								return@fetchFromNetwork Failure(
									HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
								)
							}
							return@fetchFromNetwork Failure(
								HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
							)
						} catch (e: Exception) {
							return@fetchFromNetwork Failure(
								HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
							)
						}
					}
				}

				if (!response.isSuccessful && response.errorBody() != null) {
					val err = HttpError(Throwable(response.message()), response.code())
					if (err.errorCode == 401) {
						PreferenceHelper.migrateLegacyPrefs()
						PreferenceHelper.clearDefaultPrefs()
						return@fetchFromNetwork Failure(
							HttpError(Throwable(ErrorMessages.getNotLoggedInMessage()))
						)
					}
					var message: String = ErrorMessages.getDefaultErrorMessage()
					try {
						val gson: Gson = ValdevelApp.gson
						val baseResponseDao = gson
							.fromJson<BaseErrorResponseDao>(
								gson.toJson(err),
								BaseErrorResponseDao::class.java
							)
						if (baseResponseDao.`throwable` != null && !TextUtils.isEmpty(
								baseResponseDao.`throwable`.detailMessage
							)
						) {
							message = baseResponseDao.`throwable`.detailMessage
							if (TextUtils.isEmpty(message) || ("" + message).contains(
									".exception",
									ignoreCase = true
								) || ("" + message).contains(".java", ignoreCase = true)
							) {
								message = ErrorMessages.getDefaultErrorMessage()
							}
						}
					} catch (ex: Exception) {
						ex.printStackTrace()
					}
					return@fetchFromNetwork Failure(HttpError(Throwable(message)))
				}
			} catch (e: Exception) {
				val exceptionMessage: String? = e.message
				val message: String? = if (("" + exceptionMessage).contains(".exception", ignoreCase = true)
					|| ("" + exceptionMessage).contains(".java", ignoreCase = true)
				) {
					ErrorMessages.getDefaultErrorMessage()
				} else {
					exceptionMessage
				}
				return@fetchFromNetwork Failure(HttpError(Throwable(message)))
			}
			Failure(
				HttpError(
					Throwable(ErrorMessages.getDefaultErrorMessage())
				)
			)
		}
	}
}
