/*
 * Fetches, searches and submits tax objects through TaxObjectsApi and turns each HTTP outcome into
 * a Result. listTaxObjects runs inside runCacheNGo with a key built from endpoint and region and
 * needs a stored user for its email filter, while the other three methods run inside
 * fetchFromNetwork with no caching. Every method sends headers built from the stored USER_TOKEN
 * and re-reads the response body through Gson as BaseApiDao to branch on its data, message and
 * errors fields. A 401 clears stored preferences and returns the not-logged-in message, and any
 * text that looks like a Java class or file name is swapped for the default error message.
 */
package tax.smartgov.repository

import android.text.TextUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages
import app.config2.ErrorStringIds
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.google.android.play.core.assetpacks.x0_2
import constants.BillTypes
import connectivity.ConnectivityChecker
import app.aldevik.TaxObjectService
import kotlinx.coroutines.ApiAccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.prefs.PreferenceHelper
import app.tax.api.TaxObjectsApi
import result.Result
import app.session.UserSession

/**
 * Wraps the injected TaxObjectsApi, and each of the four service methods makes exactly one call on
 * it per run of its block.
 */
class TaxObjectRepositoryImpl(
    private val api: TaxObjectsApi
) : TaxObjectService, BaseRepository() {

    /**
     * Resolved from koin on first access rather than when the repository is constructed.
     */
    val connectivityChecker by lazy { koin.get<ConnectivityChecker>() }

    /**
     * Lists the tax objects for the stored user in one region, filtered by that user's email, the
     * region id and a status other than 2.
     */
    override suspend fun listTaxObjects(kabupatenKotaId: Int): Result<List<TaxObjectDomainDao>> {
        // The endpoint comes from x0_2.h for this region id and is passed as the first argument of
        // getTaxObjectsPaged.
        val endpoint = x0_2.h(kabupatenKotaId)
        // results are cached per endpoint and region
        val cacheKey = "${endpoint}_${kabupatenKotaId}"
        // Example: endpoint E and id 12 give the key E_12. TaxObjectListType().type is passed
        // because it carries the full ArrayList<TaxObjectDomainDao> type, which a class literal
        // loses to erasure.
        return runCacheNGo(cacheKey, TaxObjectListType().type) {
            // Headers are built from USER_TOKEN each time the block runs, so a token saved after
            // construction is used.
            val authToken = ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN"))
            // Filters are field|op|value text; this one starts as the email equality prefix, and
            // the user's email is appended once the user is loaded.
            var filterDate = "rft3_pelaporanpajakuser.email|eq|"
            var userDomainDao: UserDomainDao? = null
            // A missing, empty or unparsable stored user leaves userDomainDao null, and a parse
            // error is only printed.
            try {
                val jsonUserData = UserSession.loadUserData()
                if(!TextUtils.isEmpty(jsonUserData)){
                    userDomainDao = ValdevelApp.gson.fromJson(jsonUserData, UserDomainDao::class.java)
                }
            }
            catch (e : Exception){
                e.printStackTrace()
            }
            // With no user there is no email to filter on, so the method fails with the default
            // message before any request is sent.
            if (userDomainDao == null) {
                return@runCacheNGo Result.Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
            }
            filterDate+=userDomainDao!!.email
            // Example: region 12 gives rft3_pelaporanpajakuser.kabupatenKotaId|eq|12, and the
            // status filter excludes rows whose status equals 2.
            var filterKabKot= "rft3_pelaporanpajakuser.kabupatenKotaId|eq|"+kabupatenKotaId
            val filterStatus = "rft3_pelaporanpajakuser.status|neq|2"
            try {
                // Any exception thrown by this call or by the parsing below lands in the outer
                // catch, which turns it into a filtered failure.
                val result = api.getTaxObjectsPaged(
                    endpoint,
                    authToken,
                    filterDate,
                    filterKabKot,
                    filterStatus,
                    0,
                )
                // A successful response with a null body matches neither branch and falls through
                // to the default failure at the end of the block.
                if (result.isSuccessful && result.body() != null) {
                    val data = result.body()!!
                    val gson = ValdevelApp.gson
                    // Serializes the typed body and reads it back as BaseApiDao, so its generic
                    // data, message and errors fields can be checked whatever the body's own type.
                    val daoData = gson.fromJson(gson.toJson(data), BaseApiDao::class.java)
                    if (daoData != null) {
                        if (daoData.data != null) {
                            val modelData: ArrayList<TaxObjectDomainDao> =
                                data.mapToDomainModel() as ArrayList<TaxObjectDomainDao>
                            // Only a non-empty list is written to the one-day cache under the same
                            // key; an empty list is still returned but not stored.
                            if (modelData.size > 0) {
                                saveCacheOneDay(cacheKey, gson.toJson(modelData))
                            }
                            // mapToDomainModel runs a second time here to build the returned
                            // value.
                            return@runCacheNGo Result.Success(data.mapToDomainModel())
                        } else if (!TextUtils.isEmpty(daoData.message)) {
                            val message = "${daoData.message}"
                            // The match is case-insensitive. A message such as "Data success"
                            // still gives Success with whatever the body maps to, and any other
                            // text becomes the failure message unchanged.
                            return@runCacheNGo if (message.contains("Success", true)) {
                                Result.Success(data.mapToDomainModel())
                            } else {
                                Result.Failure(HttpError(Throwable(message)))
                            }
                        } else {
                            return@runCacheNGo Result.Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                        }
                    } else {
                        // Reached when Gson returns null while re-reading the body.
                        return@runCacheNGo Result.Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
                    }
                } else if (!result.isSuccessful() && result.errorBody() != null) {
                    // Wraps the HTTP status text and code; the code drives the 401 check just
                    // below.
                    val errorNew = HttpError(Throwable(result.message()), result.code())
                    // session expired: clear the stored login data
                    if (errorNew.errorCode == 401) {
                        // Migration runs first, then clearing, and the branch returns
                        // notLoggedInMessage without reading any error details.
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        return@runCacheNGo Result.Failure(HttpError(Throwable(ErrorMessages.notLoggedInMessage)))
                    }
                    // Stays the default unless the parse below yields a usable detail message.
                    var message: String? = ErrorMessages.defaultErrorMessage
                    try {
                        val gson = ValdevelApp.gson
                        // Round-trips errorNew itself through JSON, not the response's errorBody,
                        // then reads the wrapped throwable's detailMessage.
                        val errorResponse =
                            gson.fromJson(gson.toJson(errorNew), BaseErrorResponseDao::class.java)
                        if (errorResponse.throwable != null) {
                            if (!TextUtils.isEmpty(errorResponse.throwable!!.detailMessage)) {
                                message = errorResponse.throwable!!.detailMessage
                                // Example: a detail of "at Foo.run(Foo.java:12)" contains ".java"
                                // and is replaced by the default, while a plain "Not Found" is
                                // kept.
                                if (TextUtils.isEmpty(message) || "$message".contains(
                                        ".exception",
                                        true
                                    ) || "$message".contains(".java", true)
                                ) {
                                    message = ErrorMessages.defaultErrorMessage
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // A failed round-trip leaves the default message in place.
                        ex.printStackTrace()
                    }
                    return@runCacheNGo Result.Failure(HttpError(Throwable(message)))
                }
            } catch (ex: Exception) {
                // ex.message can be null; the template then yields the text "null", which matches
                // neither pattern, so the Failure carries a null message.
                var message = ex.message
                // Example: "org.example.exception.X" contains ".exception", ignoring case, and is
                // replaced by the default message.
                if ("$message".contains(".exception", true)
                    || "$message".contains(".java", true)
                ) {
                    message = ErrorMessages.defaultErrorMessage
                }
                return@runCacheNGo Result.Failure(HttpError(Throwable(message)))
            }
            // Reached only when the response matched neither the success branch nor the error-body
            // branch.
            return@runCacheNGo Result.Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
        }
    }

    /**
     * Posts the region id and the caller's JSON text to the BillTypes.addTaxObject action and
     * returns the Boolean mapped from the response.
     */
    override suspend fun hasTaxObject(
        kabupatenKotaId: Int,
        jsonString: String,
    ): Result<Boolean> {
        // jsonString is stored as a string value, so it is sent as escaped text inside this
        // object, not as a nested JSON object.
        val jsonObject = JSONObject()
        jsonObject.put("4602", kabupatenKotaId)
        jsonObject.put("4603", jsonString)
        // Built before fetchFromNetwork is entered, outside the block's try, with the
        // application/json media type.
        val requestData = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return fetchFromNetwork {
            // As in the other methods, the token is read inside the block on each run.
            val authToken = ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN"))
            try {
                val result = api.submitTaxAction(
                    BillTypes.addTaxObject,
                    authToken,
                    requestData
                )
                if (result.isSuccessful && result.body() != null) {
                    val data = result.body()!!
                    val gson = com.valdevel.core.ValdevelApp.gson
                    val daoData = gson.fromJson(gson.toJson(data), BaseApiDao::class.java)
                    if (daoData != null) {
                        var messageData: String? = ""
                        // Even when data is present, the message is checked, and text that looks
                        // like a Java class or file name turns the call into a default failure.
                        if (daoData.data != null) {
                            messageData = daoData.message
                            if (!TextUtils.isEmpty(messageData)) {
                                if ("$messageData".contains(".exception", true) || "$messageData".contains(
                                        ".java",
                                        true
                                    )
                                ) {
                                    messageData = ErrorMessages.defaultErrorMessage
                                    return@fetchFromNetwork Result.Failure(HttpError(Throwable(messageData)))
                                }
                            }
                            // The cast throws if the mapped value is not a Boolean, and the outer
                            // catch returns that as a failure.
                            val modelData: Boolean = data.mapToDomainModel() as Boolean
                            return@fetchFromNetwork Result.Success(data.mapToDomainModel())
                        } else if (!TextUtils.isEmpty(daoData.message)) {
                            messageData = "${daoData.message}"
                            if (messageData.contains(".exception", true) || messageData.contains(
                                    ".java",
                                    true
                                )
                            ) {
                                messageData = ErrorMessages.defaultErrorMessage
                            }
                            // This check runs after the Java-text replacement and is
                            // case-sensitive. A "Super WhatsApp" message is swapped for one of two
                            // localized strings, depending on whether it also contains "number not
                            // valid".
                            if (messageData.contains("Super WhatsApp")) {
                                messageData = if (messageData.contains("number not valid")) {
                                    ValdevelApp.applicationInstance.getString(
                                        ErrorStringIds.error_message_superwa_number_not_found
                                    )
                                } else {
                                    ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_superwa_failed)
                                }
                            }
                            return@fetchFromNetwork Result.Failure(HttpError(Throwable(messageData)))
                        } else if (daoData.errors != null) {
                            var errorMessage = ""
                            val messages: MutableList<String> = ArrayList()
                            for (errorItem in daoData.errors!!) {
                                if (errorItem.message != null) {
                                    messages.add(errorItem.message!!)
                                }
                            }
                            errorMessage = messages.joinToString(", ")
                            return@fetchFromNetwork Result.Failure(HttpError(Throwable(errorMessage)))
                        } else {
                            return@fetchFromNetwork Result.Failure(
                                HttpError(
                                    Throwable(ErrorMessages.defaultErrorMessage)
                                )
                            )
                        }
                    } else {
                        // Reached when Gson could not rebuild the body as BaseApiDao.
                        return@fetchFromNetwork Result.Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.defaultErrorMessage
                                )
                            )
                        )
                    }
                } else if (!result.isSuccessful() && result.errorBody() != null) {
                    // Error handling matches listTaxObjects: a 401 clears preferences, and any
                    // other code returns the filtered status text.
                    val errorNew = HttpError(Throwable(result.message()), result.code())
                    // session expired: clear the stored login data
                    if (errorNew.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        return@fetchFromNetwork Result.Failure(HttpError(Throwable(ErrorMessages.notLoggedInMessage)))
                    }
                    var message: String? = ErrorMessages.defaultErrorMessage
                    try {
                        val gson = com.valdevel.core.ValdevelApp.gson
                        val errorResponse = gson.fromJson(
                            gson.toJson(errorNew),
                            com.valdevel.component_base_network.baseDao.BaseErrorResponseDao::class.java
                        )
                        if (errorResponse.throwable != null) {
                            if (!TextUtils.isEmpty(errorResponse.throwable!!.detailMessage)) {
                                message = errorResponse.throwable!!.detailMessage
                                if (TextUtils.isEmpty(message) || "$message".contains(
                                        ".exception",
                                        true
                                    ) || "$message".contains(".java", true)
                                ) {
                                    message = ErrorMessages.defaultErrorMessage
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    return@fetchFromNetwork Result.Failure(HttpError(Throwable(message)))
                }
            } catch (ex: Exception) {
                // Applies the same exception-text filter as the other methods, and a null message
                // stays null.
                var message = ex.message
                if ("$message".contains(".exception", true)
                    || "$message".contains(".java", true)
                ) {
                    message = ErrorMessages.defaultErrorMessage
                }
                return@fetchFromNetwork Result.Failure(HttpError(Throwable(message)))
            }
            // This fallthrough covers a null success body and an error status with no error body.
            return@fetchFromNetwork Result.Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
        }
    }
    /**
     * Looks up tax objects in one region by npwpd through the BillTypes.searchByNpwpd action, with
     * no caching and no stored user.
     */
    override suspend fun findTaxObjects(kabupatenKotaId: Int, npwpd: String): Result<List<TaxObjectDomainDao>> {
        return fetchFromNetwork {
            val authToken = ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN"))
            // Unlike listTaxObjects, these filter fields have no table prefix. Example: region 12
            // and npwpd 123 give kabupatenKotaId|eq|12 and npwpd|eq|123, with the value inserted
            // as given.
            var filterKabKot= "kabupatenKotaId|eq|"+kabupatenKotaId
            var filterArray= "npwpd|eq|$npwpd"
            try {
               val result = api.searchTaxObjects(
                    BillTypes.searchByNpwpd,
                    authToken,
                    filterKabKot,
                    filterArray
                )
                // The body is re-read into BaseApiDao, and its data, message and errors fields
                // choose the outcome in that order.
                if (result.isSuccessful && result.body() != null) {
                    val data = result.body()!!
                    val gson = ValdevelApp.gson
                    val daoData = gson.fromJson(gson.toJson(data), BaseApiDao::class.java)
                    if (daoData != null) {
                        if (daoData.data != null) {
                            var message = daoData.message
                            // Data arrived, but a Java-looking message still fails the call with
                            // the default text.
                            if (!TextUtils.isEmpty(message)) {
                                if ("$message".contains(".exception", true) || "$message".contains(
                                        ".java",
                                        true
                                    )
                                ) {
                                    message = ErrorMessages.defaultErrorMessage
                                    return@fetchFromNetwork Result.Failure(HttpError(Throwable(message)))
                                }
                            }
                            // The cast requires an ArrayList of TaxObjectDomainDao, and if it
                            // throws, the outer catch returns a failure.
                            val modelData: ArrayList<TaxObjectDomainDao> = data.mapToDomainModel() as ArrayList<TaxObjectDomainDao>
                            return@fetchFromNetwork Result.Success(data.mapToDomainModel())
                        } else if (!TextUtils.isEmpty(daoData.message)) {
                            // A message without data always fails here, after the same Java-text
                            // and Super WhatsApp replacements as in hasTaxObject.
                            var message = "${daoData.message}"
                            if (message.contains(".exception", true) || message.contains(
                                    ".java",
                                    true
                                )) message = ErrorMessages.defaultErrorMessage
                            if (message.contains("Super WhatsApp")) {
                                if (message.contains("number not valid")) {
                                    message = ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_superwa_number_not_found)
                                } else {
                                    message = ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_superwa_failed)
                                }
                            }
                            return@fetchFromNetwork Result.Failure(HttpError(Throwable(message)))
                        } else if (daoData.errors != null) {
                            var errorMessage = ""
                            val messages: MutableList<String> = ArrayList()
                            for (errorItem in daoData.errors!!) {
                                if (errorItem.message != null) {
                                    messages.add(errorItem.message!!)
                                }
                            }
                            errorMessage = messages.joinToString(", ")
                            return@fetchFromNetwork Result.Failure(HttpError(Throwable(errorMessage)))
                        } else {
                            return@fetchFromNetwork Result.Failure(
                                HttpError(
                                    Throwable(
                                        ErrorMessages.defaultErrorMessage
                                    )
                                )
                            )
                        }
                    } else {
                        return@fetchFromNetwork Result.Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.defaultErrorMessage
                                )
                            )
                        )
                    }
                } else if (!result.isSuccessful() && result.errorBody() != null) {
                    // A 401 clears preferences and returns notLoggedInMessage, and no request is
                    // retried within this call.
                    val errorNew = HttpError(Throwable(result.message()), result.code())
                    // session expired: clear the stored login data
                    if (errorNew.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        return@fetchFromNetwork Result.Failure(HttpError(Throwable(ErrorMessages.notLoggedInMessage)))
                    }
                    var message: String? = ErrorMessages.defaultErrorMessage
                    try {
                        val gson = ValdevelApp.gson
                        val errorResponse =
                            gson.fromJson(gson.toJson(errorNew), BaseErrorResponseDao::class.java)
                        if (errorResponse.throwable != null) {
                            if (!TextUtils.isEmpty(errorResponse.throwable!!.detailMessage)) {
                                // The detail comes from the round-tripped HttpError, so an empty
                                // or Java-looking detail falls back to the default.
                                message = errorResponse.throwable!!.detailMessage
                                if (TextUtils.isEmpty(message) || "$message".contains(
                                        ".exception",
                                        true
                                    ) || "$message".contains(".java", true)
                                ) {
                                    message = ErrorMessages.defaultErrorMessage
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    return@fetchFromNetwork Result.Failure(HttpError(Throwable(message)))
                }
            } catch (ex: Exception) {
                // A null exception message passes through unchanged, because "null" matches
                // neither pattern.
                var message = ex.message
                if ("$message".contains(".exception", true)
                    || "$message".contains(".java", true)
                ) {
                    message = ErrorMessages.defaultErrorMessage
                }
                return@fetchFromNetwork Result.Failure(HttpError(Throwable(message)))
            }
            // Default failure when no branch above returned.
            return@fetchFromNetwork Result.Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
        }
    }

    /**
     * Looks up tax objects in one region by identitasObjekPajak through BillTypes.searchByOpId,
     * using getTaxObjects rather than the search or paged calls.
     */
    override suspend fun listTaxObjectsByKey(
        kabupatenKotaId: Int,
        identitasObjekPajak: String,
    ): Result<List<TaxObjectDomainDao>> {
        return fetchFromNetwork {
            val authToken = ApiAccess.jsonHeaders(PreferenceHelper.getString("USER_TOKEN"))
            var filterKabKot= "kabupatenKotaId|eq|"+kabupatenKotaId
            // Example: key X1 gives IdentitasObjekPajak|eq|X1, with the field name sent
            // capitalised as written and the value inserted unescaped.
            var filterArray= "IdentitasObjekPajak|eq|$identitasObjekPajak"
            try {
                val result = api.getTaxObjects(
                    BillTypes.searchByOpId,
                    authToken,
                    filterKabKot,
                    filterArray
                )
                // As above, a successful response with a null body skips to the default failure at
                // the end.
                if (result.isSuccessful && result.body() != null) {
                    val data = result.body()!!
                    val gson = ValdevelApp.gson
                    val daoData = gson.fromJson(gson.toJson(data), BaseApiDao::class.java)
                    if (daoData != null) {
                        // Data present: the list is returned unless the message looks like Java
                        // text.
                        if (daoData.data != null) {
                            var message = daoData.message
                            if (!TextUtils.isEmpty(message)) {
                                if ("$message".contains(".exception", true) || "$message".contains(
                                        ".java",
                                        true
                                    )
                                ) {
                                    message = ErrorMessages.defaultErrorMessage
                                    return@fetchFromNetwork Result.Failure(HttpError(Throwable(message)))
                                }
                            }
                            // A failed cast is caught by the outer try and returned as a filtered
                            // failure.
                            val modelData: ArrayList<TaxObjectDomainDao> = data.mapToDomainModel() as ArrayList<TaxObjectDomainDao>
                            return@fetchFromNetwork Result.Success(data.mapToDomainModel())
                        } else if (!TextUtils.isEmpty(daoData.message)) {
                            // No data but a message: always a failure, with Java-looking text
                            // replaced and Super WhatsApp texts localized.
                            var message = "${daoData.message}"
                            if (message.contains(".exception", true) || message.contains(
                                    ".java",
                                    true
                                )) message = ErrorMessages.defaultErrorMessage
                            if (message.contains("Super WhatsApp")) {
                                if (message.contains("number not valid")) {
                                    message = ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_superwa_number_not_found)
                                } else {
                                    message = ValdevelApp.applicationInstance.getString(ErrorStringIds.error_message_superwa_failed)
                                }
                            }
                            return@fetchFromNetwork Result.Failure(HttpError(Throwable(message)))
                        } else if (daoData.errors != null) {
                            var errorMessage = ""
                            val messages: MutableList<String> = ArrayList()
                            for (errorItem in daoData.errors!!) {
                                if (errorItem.message != null) {
                                    messages.add(errorItem.message!!)
                                }
                            }
                            errorMessage = messages.joinToString(", ")
                            return@fetchFromNetwork Result.Failure(HttpError(Throwable(errorMessage)))
                        } else {
                            return@fetchFromNetwork Result.Failure(
                                HttpError(
                                    Throwable(
                                        ErrorMessages.defaultErrorMessage
                                    )
                                )
                            )
                        }
                    } else {
                        return@fetchFromNetwork Result.Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.defaultErrorMessage
                                )
                            )
                        )
                    }
                } else if (!result.isSuccessful() && result.errorBody() != null) {
                    // The status text and code become the error, and a 401 short-circuits below.
                    val errorNew = HttpError(Throwable(result.message()), result.code())
                    // session expired: clear the stored login data
                    if (errorNew.errorCode == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        return@fetchFromNetwork Result.Failure(HttpError(Throwable(ErrorMessages.notLoggedInMessage)))
                    }
                    var message: String? = ErrorMessages.defaultErrorMessage
                    try {
                        val gson = ValdevelApp.gson
                        val errorResponse =
                            gson.fromJson(gson.toJson(errorNew), BaseErrorResponseDao::class.java)
                        // Only a non-empty detail replaces the default message, and Java-looking
                        // detail reverts to it.
                        if (errorResponse.throwable != null) {
                            if (!TextUtils.isEmpty(errorResponse.throwable!!.detailMessage)) {
                                message = errorResponse.throwable!!.detailMessage
                                if (TextUtils.isEmpty(message) || "$message".contains(
                                        ".exception",
                                        true
                                    ) || "$message".contains(".java", true)
                                ) {
                                    message = ErrorMessages.defaultErrorMessage
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    return@fetchFromNetwork Result.Failure(HttpError(Throwable(message)))
                }
            } catch (ex: Exception) {
                // The same exception-text filter applies, and "Foo.java" style messages become the
                // default.
                var message = ex.message
                if ("$message".contains(".exception", true)
                    || "$message".contains(".java", true)
                ) {
                    message = ErrorMessages.defaultErrorMessage
                }
                return@fetchFromNetwork Result.Failure(HttpError(Throwable(message)))
            }
            // Fallthrough for responses that matched neither the success branch nor the error-body
            // branch.
            return@fetchFromNetwork Result.Failure(HttpError(Throwable(ErrorMessages.defaultErrorMessage)))
        }
    }

}
