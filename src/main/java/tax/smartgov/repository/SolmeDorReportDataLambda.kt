/*
 * Builds a non-PBB report for one tax object and period and posts it for a region: invoke
 * assembles JSON with org.json, adds lampiran entries from the attachments, picks a base URL from
 * preferences or the build flavor, and calls repository.apiService. handleResponse maps the
 * Retrofit response to Success with the SolmeDorReportDomainDao or to Failure with an HttpError,
 * replacing messages containing ".exception" or ".java" with the default text. A 401 calls two
 * PreferenceHelper methods and yields the not-logged-in message.
 */
package tax.smartgov.repository

import android.text.TextUtils
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import app.prefs.PreferenceHelper
import retrofit2.Response
import config.BuildConfig
import app.result.contract.Failure
import result.Result
import app.result.contract.Success
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import kotlinx.coroutines.ApiAccess
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.util.ArrayList

/**
 * Lambda class untuk API call non-PBB report data submission.
 */
internal class SolmeDorReportDataLambda(
  private val taxObjectId: Int?,
  private val taxObjectIdentity: String,
  private val year: Int,
  private val period: Int,
  private val turnover: BigDecimal,
  private val serviceRevenue: BigDecimal,
  private val ticketCategoryId: Int,
  private val repository: CalmeLioRepositoryImpl,
  private val regionId: Int,
  private val attachments: List<TaxAttachmentDomainDao>,
) {
  suspend operator fun invoke(): Result<SolmeDorReportDomainDao> {
    val json = JSONObject()
    // idObjekPajak is sent only when taxObjectId is non-null; the other fields are always present.
    taxObjectId?.let { json.put("idObjekPajak", it) }
    json.put("identitasObjekPajak", taxObjectIdentity)
    json.put("tahun", year)
    json.put("periode", period)
    json.put("omzet", turnover)
    json.put("pendapatanService", serviceRevenue)
    json.put("tiketKategoriId", ticketCategoryId)

    val lampiranArray = JSONArray()
    // One lampiran entry per attachment that has a file path; only the last path segment is sent as file name
    runBlocking {
      for (attachment in attachments) {
        val filePath = attachment.filePath
        // Attachments with an empty or null filePath add nothing to lampiran.
        if (!TextUtils.isEmpty(filePath)) {
          val attachmentJson = JSONObject()
          // For example /storage/docs/a.pdf is sent as a.pdf; a path with no slash is sent
          // unchanged.
          var fileName = filePath
          if (filePath != null && filePath.contains("/")) {
            fileName = filePath.split("/").last()
          }
          attachmentJson.put("fileAttachmentStatus", 1)
          attachmentJson.put("fileName", fileName as Any?)
          attachmentJson.put("temporaryUploadedfileName", attachment.serverFileName)
          attachmentJson.put("kodeJenisLampiran", attachment.kodeJenisLampiran)
          // The same kodeJenisLampiran value fills both kodeJenisLampiran and type.
          attachmentJson.put("type", attachment.kodeJenisLampiran)
          lampiranArray.put(attachmentJson)
        }
      }
    }
    // lampiran is always present, as an empty array when no attachment qualifies.
    json.put("lampiran", lampiranArray)

    val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())

    // A stored URL_TARGET_FENDADOR_API value wins; otherwise the flavor picks a default. The path
    // is appended as-is, so a stored value needs a trailing slash.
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

    // Here regionId comes after kabupaten-kota under api/v2; exceptions thrown by
    // createSolmeDorReport are not caught in invoke and reach the caller.
    val result = repository.apiService.createSolmeDorReport(
      baseUrl + "api/v2/revenue/tax/kabupaten-kota/${regionId}/pelaporan-non-pbb",
      ApiAccess.jsonHeaders(PreferenceHelper.getString2("USER_TOKEN")),
      body,
    )
    return handleResponse(result)
  }

  @Suppress("CyclomaticComplexMethod")
  private fun handleResponse(result: Response<*>): Result<SolmeDorReportDomainDao> {
    return try {
      val isSuccessful = result.isSuccessful()
      val rawResponse = result.raw()
      if (isSuccessful && result.body() != null) {
        // A body that is not a DomainMapper fails this cast outside the inner try, so the outer
        // catch handles it with the exception's own message.
        val mapper = result.body() as DomainMapper<*>
        try {
          val resultApi = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(mapper), BaseApiDao::class.java)

          return if (resultApi != null) {
            when {
              resultApi.data != null -> {
                val message = resultApi.message
                // Precedence makes this not((message non-empty and containing .exception) or
                // containing .java), case-insensitive; "" + message turns null into "null" so
                // contains always gets a string.
                if (!(
                    !TextUtils.isEmpty(message) &&
                      ("" + message).contains(".exception", true) || ("" + message).contains(
                        ".java",
                        true,
                      )
                    )
                ) {
                  // If the mapped model is not a SolmeDorReportDomainDao, the cast throws and the
                  // catch below returns the default message.
                  Success(mapper.mapToDomainModel() as SolmeDorReportDomainDao)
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
                  // A Super WhatsApp message containing "number not valid" becomes
                  // error_message_superwa_number_not_found; any other Super WhatsApp message
                  // becomes error_message_superwa_failed.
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
                  // Entries without a message are dropped and the rest joined with ", ": messages
                  // X, null, Y give "X, Y"; an empty errors list gives an empty message.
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

      if (!result.isSuccessful() && result.errorBody() != null) {
        val httpError = HttpError(Throwable(rawResponse.message), rawResponse.code)
        // For 401 both PreferenceHelper calls run, migrateLegacyPrefs first, and the not-logged-in
        // message is returned without reading the error body.
        if (httpError.errorCode == 401) {
          PreferenceHelper.migrateLegacyPrefs()
          PreferenceHelper.clearDefaultPrefs()
          return Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
        }

        var message = ErrorMessages.getDefaultErrorMessage()
        try {
          // Gson round-trips httpError into BaseErrorResponseDao to reach throwable.detailMessage;
          // a parse failure is printed and the default message kept.
          val resultApi = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(httpError), BaseErrorResponseDao::class.java)
          if (resultApi.throwable != null && !TextUtils.isEmpty(resultApi.throwable!!.detailMessage)) {
            // detailMessage was checked non-empty just above, so the following check only replaces
            // text containing .exception or .java.
            message = resultApi.throwable!!.detailMessage!!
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
      // Exception messages mentioning .exception or .java are swapped for the default; others,
      // null included, go into the Failure unchanged.
      var message = e.message
      if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
        message = ErrorMessages.getDefaultErrorMessage()
      }
      Failure(HttpError(Throwable(message)))
    }
  }
}
