/*
 * Submits a service request for one region: invoke fills in the saved user's email, turns the
 * request into filtered JSON, picks a base URL from preferences or the build flavor, and posts
 * through repository.apiService. handleResponse turns the Retrofit response into Success with the
 * mapped domain model or Failure with an HttpError. Messages containing ".exception" or ".java"
 * are swapped for the default error text wherever they surface.
 */
package tax.smartgov.repository

import android.text.TextUtils
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import retrofit2.Response as HttpResponse
import app.prefs.PreferenceHelper
import app.session.UserSession
import config.BuildConfig
import app.result.contract.Failure
import result.Result
import app.result.contract.Success
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.ApiAccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.ArrayList

/**
 * Lambda class untuk API call pengajuan PBB (permohonan pelayanan).
 */
internal class SendRequestServiceDataLambda(
  private val request: PbbRequestServiceDomainDao,
  private val repository: CalmeLioRepositoryImpl,
  private val regionId: Int,
) {
  suspend operator fun invoke(): Result<PbbRequestServiceDomainDao> {
    // Inject the saved user's email if available
    var userAccount: UserDomainDao? = null
    // Any failure loading or parsing the stored user is printed and ignored, so the request keeps
    // whatever emailPemohon it already had.
    try {
      val loadUserData = UserSession.loadUserData()
      if (!TextUtils.isEmpty(loadUserData)) {
        userAccount = ValdevelApp.gson.fromJson(
          loadUserData!!,
          UserDomainDao::class.java,
        )
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    if (userAccount != null) {
      request.emailPemohon = userAccount.email
    }

    // The request goes through Gson into a JsonObject so keys can be dropped; removing a key Gson
    // left out because it was null just returns null.
    val requestString = ValdevelApp.gson.toJson(request)
    val requestElement = JsonParser().parse(requestString) as JsonObject
    requestElement.remove("id")
    requestElement.remove("kodePelayanan")
    requestElement.remove("jenisPelayanan")
    requestElement.remove("localGovtDomainDao")
    // teleponPemohon is removed and then re-added with the prefix, so 8123456789 becomes
    // 628123456789.
    requestElement.remove("teleponPemohon")
    requestElement.remove("documentDomainDaos")
    // Phone number is sent with the 62 country code prefix
    requestElement.addProperty("teleponPemohon", "62" + request.teleponPemohon)

    val body = ValdevelApp.gson.toJson(requestElement).toRequestBody("application/json".toMediaTypeOrNull())

    // A stored URL_TARGET_FENDADOR_API value wins; only when it is empty or null does the flavor
    // pick a default. The path is appended directly, so a stored value needs a trailing slash.
    var baseUrl = PreferenceHelper.getString2("URL_TARGET_FENDADOR_API")
    if (TextUtils.isEmpty(baseUrl)) {
      baseUrl = if (BuildConfig.FLAVOR == "dev") {
        "https://testapi.municipal.example/"
      } else if (BuildConfig.FLAVOR == "demo") {
        "https://demo.api.municipal.example/"
      } else {
        "https://api.municipal.example/"
      }
    }

    // Only handleResponse catches exceptions, so an exception thrown by submitPbbRequest itself is
    // not handled in invoke and reaches the caller.
    val result = repository.apiService.submitPbbRequest(
      baseUrl + "revenue/tax/${regionId}/kabupaten-kota/permohonan-pelayanan",
      ApiAccess.jsonHeaders(PreferenceHelper.getString2("USER_TOKEN")),
      body,
    )
    return handleResponse(result)
  }

  @Suppress("CyclomaticComplexMethod")
  private fun handleResponse(result: HttpResponse<*>): Result<PbbRequestServiceDomainDao> {
    return try {
      val isSuccessful = result.isSuccessful
      val rawResponse = result.raw()
      if (isSuccessful && result.body() != null) {
        // This cast sits outside the inner try, so a body that is not a DomainMapper goes to the
        // outer catch, not the default-message one.
        val mapper = result.body() as DomainMapper<*>
        try {
          val resultApi = ValdevelApp.gson.fromJson(
            ValdevelApp.gson.toJson(mapper),
            BaseApiDao::class.java,
          )

          return if (resultApi != null) {
            when {
              resultApi.data != null -> {
                val message = resultApi.message
                // By precedence this is not((message non-empty and has .exception) or has .java),
                // case-insensitive; "" + message turns null into "null".
                if (!(
                    !TextUtils.isEmpty(message) &&
                      ("" + message).contains(".exception", true) || ("" + message).contains(
                        ".java",
                        true,
                      )
                    )
                ) {
                  // A mapped model that is not PbbRequestServiceDomainDao throws here and the
                  // inner catch returns the default message.
                  Success(mapper.mapToDomainModel() as PbbRequestServiceDomainDao)
                } else {
                  Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
              }
              !TextUtils.isEmpty(resultApi.message) ->
                {
                  var message = "" + resultApi.message
                  if (message.contains(".exception", true) || message.contains(
                      ".java",
                      true,
                    )
                  ) {
                    message = ErrorMessages.getDefaultErrorMessage()
                  }
                  // A Super WhatsApp message containing "number not valid" maps to
                  // error_message_superwa_number_not_found, any other to
                  // error_message_superwa_failed.
                  if (message.contains("Super WhatsApp")) {
                    message = if (message.contains("number not valid")) {
                      ValdevelApp.getApplicationInstance()
                        .getString(ErrorStringIds.error_message_superwa_number_not_found)
                    } else {
                      ValdevelApp.getApplicationInstance().getString(ErrorStringIds.error_message_superwa_failed)
                    }
                  }
                  Failure(HttpError(Throwable(message)))
                }
              resultApi.errors != null ->
                {
                  val msgs = ArrayList<String>()
                  // Entries without a message are skipped: messages A, null and B give "A, B", and
                  // an empty list gives an empty message.
                  for (error in resultApi.errors!!) {
                    if (error.message != null) {
                      msgs.add(error.message!!)
                    }
                  }
                  Failure(HttpError(Throwable(msgs.joinToString(", "))))
                }
              else ->
                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }
          } else {
            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
          }
        } catch (e: Exception) {
          return Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
        }
      }

      if (!result.isSuccessful && result.errorBody() != null) {
        val httpError = HttpError(Throwable(rawResponse.message), rawResponse.code)
        if (httpError.errorCode == 401) {
          // On 401 both PreferenceHelper calls run in this order, and the error body is never
          // read.
          PreferenceHelper.migrateLegacyPrefs()
          PreferenceHelper.clearDefaultPrefs()
          return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
        }

        var message: String? = ErrorMessages.getDefaultErrorMessage()
        try {
          // httpError is round-tripped through Gson into BaseErrorResponseDao to read
          // throwable.detailMessage; if absent, empty or unparsable, the default stays.
          val resultApi = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(httpError), BaseErrorResponseDao::class.java)
          if (resultApi.throwable != null && !TextUtils.isEmpty(resultApi.throwable!!.detailMessage)) {
            message = resultApi.throwable!!.detailMessage
            if (TextUtils.isEmpty(message) ||
              !TextUtils.isEmpty(message) &&
              (
                ("" + message).contains(".exception", true) || ("" + message).contains(
                  ".java",
                  true,
                )
                )
            ) {
              message = ErrorMessages.getDefaultErrorMessage()
            }
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
        return Failure(HttpError(Throwable(message)))
      }

      Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
    } catch (e: Exception) {
      var message = e.message
      if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
        message = ErrorMessages.getDefaultErrorMessage()
      }
      Failure(HttpError(Throwable(message)))
    }
  }
}
