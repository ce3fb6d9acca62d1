/*
 * Builds the utility data source for area lists, operation hours, blog posts, blog categories and
 * the local governments that carry a given application module. Most read methods build a cache key
 * from the endpoint and their arguments. They then hand runCacheNGo a TypeToken type and a block
 * that calls the injected api, maps the response to domain objects, stores them with
 * saveCacheOneDay and yields Success or Failure. The longer methods round-trip the response body
 * through the app-wide Gson into BaseApiDao, so data, message and errors are read the same way for
 * any endpoint. Server or exception text carrying .exception or .java is replaced by a default
 * message, and where an HTTP 401 is checked, stored session preferences are cleared before the
 * failure is returned. createBlog and fetchBlogByQuery call PreferenceHelper to drop cached blog
 * entries after a successful write, and getLocalGovts groups fetched modules by local government
 * before returning them through callLocalGoverment.
 */
package tax.repository

import android.text.TextUtils
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.core.utils.ApplicationModuleDomainDao
import com.valdevel.data_utils.data.ApplicationModuleDao
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.domain_utils.data.OperationHourDomainDao
import app.config2.ErrorMessages
import common.R
import endpoint.ApiEndpoints
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ApiAccess.uploadHeaders as headerMapOf
import connectivity.ConnectivityChecker
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.prefs.PreferenceHelper
import result.Failure
import result.Success
import com.google.gson.reflect.TypeToken as RequestHolder
import app.auth.AuthUtils
import app.config2.BaseRepository
import app.config2.ErrorStringIds
import app.domain.sort.LocalGovtComparator
import result.Result
import com.valdevel.data_utils.data.LocalGovtDao
import com.valdevel.domain_utils.data.BlogCategoryDomainDao
import com.valdevel.domain_utils.data.KecamatanDomainDao
import com.valdevel.domain_utils.data.KelurahanDomainDao
import com.google.gson.reflect.TypeToken
import data.common.api.CommonApiService as UtilsApiService
import app.network.ApiHelper.buildHeaders
import kotlinx.coroutines.ApiAccess.uploadHeaders as buildMultipartHeaders
import utils.UtilityDataSource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Takes the api service as its only constructor argument. Everything else comes from
 * BaseRepository helpers, PreferenceHelper, AuthUtils and the app object, and the only fields are
 * lazily injected values and fixed type tokens, so no mutable state is kept between calls.
 */
class TaxUtilsRepositoryImpl(
    private val api: UtilsApiService
) : BaseRepository(), UtilityDataSource {

    /**
     * Resolved from koin the first time it is read, because inject is lazy.
     */
    private val connectivityChecker: ConnectivityChecker by koin.inject()

    /**
     * An anonymous TypeToken subclass keeps the generic List<ApplicationModuleDao> type at
     * runtime, which a plain class literal cannot express; getLocalGovts passes its type to
     * runCacheNGo as the return type.
     */
    private val applicationModuleListType = object : RequestHolder<List<ApplicationModuleDao>>() {}

    /**
     * Same technique, capturing List<OperationHourDomainDao>.
     */
    private val operationHourListType = object : RequestHolder<List<OperationHourDomainDao>>() {}

    /**
     * Wraps an already built list as a Result. Null becomes a Failure carrying the data-not-found
     * message, and any other list, even an empty one, becomes Success with that list.
     * getLocalGovts calls it with null when filtering leaves nothing, so an empty match reaches
     * the caller as a failure.
     */
    suspend fun callLocalGoverment(localGovtList: ArrayList<LocalGovtDomainDao>?): Result<List<LocalGovtDomainDao>> {
        if (localGovtList == null) {
            return coroutineScope {
                Failure(HttpError(Throwable(ErrorMessages.getDataNotFoundMessage())))
            }
        }
        return coroutineScope {
            Success(localGovtList)
        }
    }

    /**
     * Posts a blog as multipart data (text parts plus one image part) to BLOG_URL and returns the
     * Result typed as Any. The work sits in a suspend lambda labelled suspend, so each
     * return@suspend ends only the lambda and its value becomes the lambda's result, which data()
     * then returns. Outcomes are chosen in order: successful response with a readable body, failed
     * response with an error body, thrown exception, and otherwise the default error at the end of
     * the lambda.
     */
    suspend fun createBlog(parts: HashMap<String, RequestBody>, image: MultipartBody.Part): Any {
        val data = suspend suspend@{
            // The service call sits inside the try, so exceptions it throws become a Failure
            // instead of reaching the caller.
            try {
                // headerMapOf is an import alias of ApiAccess.uploadHeaders, the same function the
                // other upload methods call as buildMultipartHeaders; it is given the saved
                // USER_TOKEN.
                val response = api.createBlog(
                    ApiEndpoints.BLOG_URL,
                    headerMapOf(PreferenceHelper.getString("USER_TOKEN")),
                    parts,
                    image
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        try {
                            // Serializing the body back to JSON and reading it as BaseApiDao gives
                            // access to data, message and errors whatever concrete type the api
                            // returned; a parse failure lands in the catch below and yields the
                            // default error.
                            val dao: BaseApiDao<*>? = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(body),
                                BaseApiDao::class.java
                            )
                            if (dao != null) {
                                // A present data field means success, unless the message also
                                // carries exception-like text.
                                if (dao.data != null) {
                                    val message = dao.message
                                    // Both marker checks ignore case. Prefixing "" turns a null
                                    // message into the text "null", which matches neither marker,
                                    // so a null message never blocks success.
                                    if (!TextUtils.isEmpty(message) && ("" + message).contains(".exception", true)
                                        || ("" + message).contains(".java", true)
                                    ) {
                                        // Even with data present, exception-like text makes the
                                        // post count as failed, with the default message.
                                        return@suspend Failure(HttpError(Throwable(ErrorMessages.defaultError())))
                                    }
                                    val blog = body.mapToDomainModel() as BlogDomainDao
                                    // resetCache is given BLOG_URL before returning, so it runs
                                    // only after a successful post.
                                    PreferenceHelper.resetCache(ApiEndpoints.BLOG_URL)
                                    return@suspend Success(body.mapToDomainModel())
                                }
                                // Without data, a non-empty message is taken as the error to show.
                                if (!TextUtils.isEmpty(dao.message)) {
                                    var message = "" + dao.message
                                    // Exception-like text is swapped for the default message
                                    // before the service check below runs on it.
                                    if (message.contains(".exception", true) || message.contains(".java", true)) {
                                        message = ErrorMessages.defaultError()
                                    }
                                    // This check is case-sensitive. A message that mentions the
                                    // named messaging service is replaced by a localized string
                                    // resource: the number-not-found one if "number not valid"
                                    // also appears, the general failure one otherwise.
                                    if (message.contains("Super WhatsApp", false)) {
                                        message = if (message.contains("number not valid", false)) {
                                            ValdevelApp.getContext()
                                                .getString(R.string.error_message_superwa_number_not_found)
                                        } else {
                                            ValdevelApp.getContext().getString(R.string.error_message_superwa_failed)
                                        }
                                    }
                                    return@suspend Failure(HttpError(Throwable(message)))
                                }
                                // Last structured fallback: each non-null error message is kept
                                // and joined with ", ". Errors with messages "A", null and "B"
                                // give "A, B", and an empty errors list gives an empty message.
                                if (dao.errors != null) {
                                    val messages = ArrayList<String>()
                                    for (error: BaseErrorDao in dao.errors!!) {
                                        val message = error.message
                                        if (message != null) {
                                            messages.add(message)
                                        }
                                    }
                                    return@suspend Failure(HttpError(Throwable(messages.joinToString(", "))))
                                }
                                // The body parsed, but it held no data, no non-empty message and
                                // no errors.
                                return@suspend Failure(HttpError(Throwable(ErrorMessages.defaultError())))
                            }
                            // Gson returned null, as it does for a JSON null body.
                            return@suspend Failure(HttpError(Throwable(ErrorMessages.defaultError())))
                        } catch (e: Exception) {
                            return@suspend Failure(HttpError(Throwable(ErrorMessages.defaultError())))
                        }
                    }
                }
                // A successful response with a null body skips both this branch and the one above,
                // and ends at the default failure after the try.
                if (!response.isSuccessful && response.errorBody() != null) {
                    val raw = response.raw()
                    // Starts from the raw HTTP status message and code, for example code 500 with
                    // its reason phrase.
                    val httpError = HttpError(Throwable(raw.message), raw.code)
                    // A 401 clears the stored token and user before reporting an expired session,
                    // so the old token is gone by the time the caller sees the failure.
                    if (httpError.errorCode == 401) {
                        PreferenceHelper.clearToken()
                        PreferenceHelper.clearUser()
                        return@suspend Failure(HttpError(Throwable(ErrorMessages.sessionExpired)))
                    }
                    var message: String? = ErrorMessages.defaultError()
                    try {
                        // Round-tripping the HttpError through Gson exposes the wrapped
                        // Throwable's detailMessage field, which here is the HTTP status message
                        // set above. If the conversion throws, the catch keeps the default
                        // message.
                        val errorResponse = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(httpError),
                            BaseErrorResponseDao::class.java
                        )
                        if (errorResponse.throwable != null && !TextUtils.isEmpty(errorResponse.throwable!!.detailMessage)) {
                            message = errorResponse.throwable!!.detailMessage
                            // Blank or exception-like detail falls back to the default error.
                            if (TextUtils.isEmpty(message) || ("" + message).contains(".exception", true)
                                || ("" + message).contains(".java", true)
                            ) {
                                message = ErrorMessages.defaultError()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@suspend Failure(HttpError(Throwable(message)))
                }
            } catch (e: Exception) {
                // Network and other thrown errors arrive here. A null message stays null in the
                // resulting Throwable, because its "null" text contains neither marker.
                val message = e.message
                // Internal exception text is not shown to the user
                val text = if (("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
                    ErrorMessages.defaultError()
                } else {
                    message
                }
                return@suspend Failure(HttpError(Throwable(text)))
            }
            // Reached when the response failed without an error body, or succeeded with a null
            // body.
            Failure(HttpError(Throwable(ErrorMessages.defaultError())))
        }
        return data()
    }

    /**
     * Returns a new list in which every space in each tag is replaced by a hyphen, for example
     * ["local tax", "info"] becomes ["local-tax", "info"]. The input list is not changed, and an
     * empty input gives an empty list.
     */
    suspend fun updateBlog(tags: ArrayList<String>): ArrayList<String> {
        val formattedTags = ArrayList<String>()
        coroutineScope {
            for (tag in tags) {
                formattedTags.add(tag.replace(" ", "-", false))
            }
        }
        return formattedTags
    }


    /**
     * Sends the decimal text of the number, so 42 becomes the plain-text part "42".
     */
    private fun intToRequestBody(valueInt: Int): RequestBody {
        return stringToRequestBody("" + valueInt)
    }

    /**
     * Wraps the string as a text/plain request body for one multipart field.
     */
    private fun stringToRequestBody(valueInt: String): RequestBody {
        return valueInt.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * Lists the kecamatan of one kabupatenKotaId and caches them per id. The block sends the id
     * filter, a not-null filter on the kecamatan's administrasiKppd code and an include of
     * kabupatenKota.kecamatan, with filters in field|operator|value form. The result is chosen in
     * the order also used by getOperationHours, getBlogs, getKelurahanList and fetchBlogByQuery:
     * readable success body, unsuccessful response with an error body, thrown exception, and
     * otherwise the default error.
     */
    override suspend fun getKecamatanList(kabupatenKotaId: Int): Result<List<KecamatanDomainDao>> {
        val endpoint = ApiEndpoints.KECAMATAN_ENDPOINT
        // The TypeToken keeps the List element type so the cached JSON can be read back as
        // KecamatanDomainDao items; runCacheNGo receives it together with the key.
        val returnType = object: TypeToken<List<KecamatanDomainDao>>() {}.type

        // For id 12 the key is the endpoint followed by "_12", so each area has its own entry.
        val keyCache = endpoint + "_" + kabupatenKotaId

        return runCacheNGo(keyCache, returnType) {
            val allHeaders = buildHeaders(PreferenceHelper.getString("USER_TOKEN"))
            // For id 12 this reads kabupatenKotaId|eq|12.
            val filtering = "kabupatenKotaId|eq|$kabupatenKotaId"
            val filteringKppd = "kecamatan.administrasiKppd.kodekecamatan|nnull"
            val include = "kabupatenKota.kecamatan"

            try {
                val response = api.getKecamatanList(endpoint, allHeaders, filtering, filteringKppd, include)
                // Both HTTP success and a non-null body are required; success with no body goes to
                // the final else and a default failure.
                if(response.isSuccessful && response.body() != null) {
                    val responseBody = response.body()!!
                    try {
                        // A Gson round trip into BaseApiDao lets the same checks read data,
                        // message and errors from this endpoint's body.
                        val baseApiDao = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(responseBody),
                            BaseApiDao::class.java
                        )

                        // Each branch is an expression, and the value of the if-else chain is the
                        // Result the block returns to runCacheNGo.
                        if (baseApiDao == null) {
                            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        } else if (baseApiDao.data != null) {
                            val errorMessage = baseApiDao.message
                            if(!TextUtils.isEmpty(errorMessage) && "$errorMessage".contains(".exception", true) ||
                                "$errorMessage".contains(".java", true)) {
                                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            } else {
                                // The cast to a List is unchecked for its element type; a mapped
                                // value that is not a List at all throws here, and the inner catch
                                // turns that into the default error.
                                val mappedData = responseBody.mapToDomainModel() as List<KecamatanDomainDao>
                                // An empty list is still returned as Success, but nothing is
                                // stored under keyCache for it.
                                if(mappedData.size> 0){//cache if not empty
                                    val jsonString = ValdevelApp.gson.toJson(mappedData)//reverse data back to json string
                                    saveCacheOneDay(keyCache, jsonString)
                                }

                                Success(responseBody.mapToDomainModel())
                            }
                        } else if (!TextUtils.isEmpty(baseApiDao.message)) {
                            var errorMessage = "" + baseApiDao.message
                            if (errorMessage.contains(".exception", true) || errorMessage.contains(".java", true)) {
                                errorMessage = ErrorMessages.getDefaultErrorMessage()
                            }
                            // Same case-sensitive service check as in createBlog, taking the
                            // replacement text from ErrorStringIds through the app context.
                            if (errorMessage.contains("Super WhatsApp", false)) {
                                if (errorMessage.contains("number not valid", false)) {
                                    errorMessage = ValdevelApp.getAppContext()
                                        .getString(ErrorStringIds.error_message_superwa_number_not_found)
                                } else {
                                    errorMessage = ValdevelApp.getAppContext()
                                        .getString(ErrorStringIds.error_message_superwa_failed)
                                }
                            }
                            Failure(HttpError(Throwable(errorMessage)))
                        } else if (baseApiDao.errors != null) {
                            val errorMessages = ArrayList<String>()
                            // Non-null messages are joined with ", "; an empty errors list yields
                            // an empty message.
                            for (baseErrorDao in baseApiDao.errors as List<BaseErrorDao>) {
                                val message = baseErrorDao.message
                                if (message != null) {
                                    errorMessages.add(message)
                                }
                            }
                            Failure(HttpError(Throwable(errorMessages.joinToString(", "))))
                        } else {
                            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    } catch (ex: Exception) {
                        Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                        )
                    }
                } else if (!response.isSuccessful && response.errorBody() != null) {
                    val errHttpError = HttpError(
                        throwable = Throwable(response.raw().message),
                        errorCode = response.raw().code
                    )
                    // migrateLegacyPrefs runs before clearDefaultPrefs, and both finish before the
                    // not-logged-in failure is returned.
                    if(errHttpError.errorCode == 401) {
                        //invalid session ID, or token expired
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        Failure(error = HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                    } else {
                        var errorMessage = ErrorMessages.getDefaultErrorMessage()
                        try {
                            // The Gson round trip of the HttpError reads the wrapped Throwable's
                            // detailMessage, which is the HTTP status message given above; a
                            // conversion error is printed and the default message stays.
                            val baseErrorResponseDao = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(errHttpError),
                                BaseErrorResponseDao::class.java
                            )
                            if(baseErrorResponseDao.throwable!=null && !TextUtils.isEmpty(baseErrorResponseDao.throwable!!.detailMessage)){
                                errorMessage =
                                    baseErrorResponseDao.throwable!!.detailMessage!! //overide http error message

                                //if error message contains ".exception" or ".java" --> is a java exception
                                if(TextUtils.isEmpty(errorMessage) ||
                                    "$errorMessage".contains(".exception", true) ||
                                    "$errorMessage".contains(".java", true)) {
                                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                                }
                            }
                        }catch (ex: java.lang.Exception){
                            ex.printStackTrace()
                        }
                        Failure(HttpError(Throwable(errorMessage)))
                    }
                } else {
                    Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            } catch (ex: java.lang.Exception) {
                // ex.message may be null; the string template turns null into "null", which
                // carries no marker, so a null message is passed on unchanged.
                var errorMessage = ex.message
                if("$errorMessage".contains(".exception", true) || "$errorMessage".contains(".java", true)){
                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                }
                Failure(HttpError(Throwable(errorMessage)))
            }
        }
    }

    /**
     * Lists operation hours for one ticket category. The token is read once, before runCacheNGo,
     * and falls back to AuthUtils.getGuestToken when USER_TOKEN is empty, so signed-out users
     * still send an authorised request. Response handling follows getKecamatanList, except that
     * the mapped list is saved even when it is empty.
     */
    override suspend fun getOperationHours(ticketCategoryId: Int): Result<List<OperationHourDomainDao>> {
        var token = PreferenceHelper.getString("USER_TOKEN")
        if (TextUtils.isEmpty(token)) {
            token = AuthUtils.getGuestToken()
        }

        val endpoint = ApiEndpoints.OPERATION_HOURS_ENDPOINT
        // The cache key comes from operationHourEndpoint(ticketCategoryId), while the request goes
        // to OPERATION_HOURS_ENDPOINT with the id as a separate argument.
        val keyCache = ApiEndpoints.operationHourEndpoint(ticketCategoryId)
        val returnType = object: TypeToken<List<OperationHourDomainDao>>() {}.type

        return runCacheNGo(keyCache, returnType) {
            // The token captured above is used here, so the guest fallback also applies inside the
            // block.
            val allHeaders = buildHeaders(token)

            try {
                val response = api.getOperationalHours(endpoint, allHeaders, ticketCategoryId)
                if(response.isSuccessful && response.body() != null) {
                    val responseBody = response.body()!!
                    try {
                        val baseApiDao = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(responseBody),
                            BaseApiDao::class.java
                        )

                        if (baseApiDao == null) {
                            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        } else if (baseApiDao.data != null) {
                            val errorMessage = baseApiDao.message
                            if(!TextUtils.isEmpty(errorMessage) && "$errorMessage".contains(".exception", true) ||
                                "$errorMessage".contains(".java", true)) {
                                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            } else {
                                val mappedData = responseBody.mapToDomainModel() as List<OperationHourDomainDao>
                                // Saved under keyCache with no size check, so an empty list is
                                // stored as well.
                                val jsonString = ValdevelApp.gson.toJson(mappedData)//reverse data back to json string
                                saveCacheOneDay(keyCache, jsonString)

                                Success(responseBody.mapToDomainModel())
                            }
                        } else if (!TextUtils.isEmpty(baseApiDao.message)) {
                            var errorMessage = "" + baseApiDao.message
                            if (errorMessage.contains(".exception", true) || errorMessage.contains(".java", true)) {
                                errorMessage = ErrorMessages.getDefaultErrorMessage()
                            }
                            // Case-sensitive service check, mapped to the same two string
                            // resources as in the other methods.
                            if (errorMessage.contains("Super WhatsApp", false)) {
                                if (errorMessage.contains("number not valid", false)) {
                                    errorMessage = ValdevelApp.getAppContext()
                                        .getString(ErrorStringIds.error_message_superwa_number_not_found)
                                } else {
                                    errorMessage = ValdevelApp.getAppContext()
                                        .getString(ErrorStringIds.error_message_superwa_failed)
                                }
                            }
                            Failure(HttpError(Throwable(errorMessage)))
                        } else if (baseApiDao.errors != null) {
                            val errorMessages = ArrayList<String>()
                            for (baseErrorDao in baseApiDao.errors as List<BaseErrorDao>) {
                                val message = baseErrorDao.message
                                if (message != null) {
                                    errorMessages.add(message)
                                }
                            }
                            // Non-null messages joined with ", ", as in getKecamatanList.
                            Failure(HttpError(Throwable(errorMessages.joinToString(", "))))
                        } else {
                            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    } catch (ex: Exception) {
                        Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                        )
                    }
                } else if (!response.isSuccessful && response.errorBody() != null) {
                    val errHttpError = HttpError(
                        throwable = Throwable(response.raw().message),
                        errorCode = response.raw().code
                    )
                    // A 401 clears the preferences in the same order as getKecamatanList before
                    // returning the not-logged-in failure.
                    if(errHttpError.errorCode == 401) {
                        //invalid session ID, or token expired
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        Failure(error = HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                    } else {
                        var errorMessage = ErrorMessages.getDefaultErrorMessage()
                        try {
                            // Detail message read through the same Gson round trip of the
                            // HttpError; the default message stays if it fails.
                            val baseErrorResponseDao = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(errHttpError),
                                BaseErrorResponseDao::class.java
                            )
                            if(baseErrorResponseDao.throwable!=null && !TextUtils.isEmpty(baseErrorResponseDao.throwable!!.detailMessage)){
                                errorMessage =
                                    baseErrorResponseDao.throwable!!.detailMessage!! //overide http error message

                                //if error message contains ".exception" or ".java" --> is a java exception
                                if(TextUtils.isEmpty(errorMessage) ||
                                    "$errorMessage".contains(".exception", true) ||
                                    "$errorMessage".contains(".java", true)) {
                                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                                }
                            }
                        }catch (ex: java.lang.Exception){
                            ex.printStackTrace()
                        }
                        Failure(HttpError(Throwable(errorMessage)))
                    }
                } else {
                    Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            } catch (ex: java.lang.Exception) {
                // Thrown errors keep their own message unless it carries a marker.
                var errorMessage = ex.message
                if("$errorMessage".contains(".exception", true) || "$errorMessage".contains(".java", true)){
                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                }
                Failure(HttpError(Throwable(errorMessage)))
            }
        }
    }

    /**
     * Creates a blog post from form values and a local image file, sent as multipart data to
     * BLOG_ENDPOINT through fetchFromNetwork. Success needs only HTTP success and a non-null body.
     * The body is not checked for message or errors, so every other response becomes the default
     * error.
     */
    override suspend fun fetchBlog(
        blogCategoryId: Int, title: String, content: String,
        blogTags: ArrayList<String>, blogStatus: Int, filePath: String
    ): Result<BlogDomainDao> {

        val reqData = HashMap<String, RequestBody>()

        // Every form field goes as a text/plain part under the name the server reads.
        reqData["blogCategoryId"] = intToRequestBody(blogCategoryId)
        reqData["title"] = stringToRequestBody(title)
        reqData["content"] = stringToRequestBody(content)
        // Tags are joined with two spaces, so ["a", "b"] becomes "a  b".
        reqData["tags"] = stringToRequestBody(blogTags.joinToString("  "))
        reqData["status"] = intToRequestBody(blogStatus)

        var kabKota: LocalGovtDomainDao? = null
        // SELECTED_AREA holds a LocalGovtDomainDao as JSON. A parse error is printed and kabKota
        // stays null.
        val kabKotaStr = PreferenceHelper.getString("SELECTED_AREA")
        if(!TextUtils.isEmpty(kabKotaStr)){
            try {
                kabKota = ValdevelApp.gson.fromJson(kabKotaStr, LocalGovtDomainDao::class.java)
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
        reqData["kabupatenKotaId"] = intToRequestBody(kabKota!!.kabupatenKotaId)

        // OkHttp reads the file at filePath when the request body is written, not here.
        val reqFile = File(filePath)
        val reqFileBody = reqFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The form field is "file" and the part keeps the file's own name, so /x/y/photo.jpg is
        // sent as photo.jpg.
        val body = MultipartBody.Part.createFormData("file", reqFile.name, reqFileBody)

        val result = fetchFromNetwork {
            val response = api.createBlog(
                ApiEndpoints.BLOG_ENDPOINT,
                buildMultipartHeaders(PreferenceHelper.getString("USER_TOKEN")),
                reqData,
                body
            )
            val responseBody = response.body()
            // The body is read once into responseBody, so the null check and the mapping use the
            // same value.
            if (response.isSuccessful && responseBody != null) {
                Success(responseBody.mapToDomainModel() as BlogDomainDao)
            } else {
                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }
        }
        if (result is Success<*>) {
            val blogDomainDao = result.data as BlogDomainDao
        }
        return result
    }

    /**
     * Returns one page of blogs for an area, passing the sort value "-blog.updatedAt" and an area
     * filter. The token falls back to the guest token when USER_TOKEN is empty. Response handling
     * follows getKecamatanList, and only non-empty pages are cached.
     */
    override suspend fun getBlogs(
        pageNo: Int, pageSize: Int, kabupatenKotaId: Int, forceRefresh: Boolean
    ): Result<List<BlogDomainDao>> {
        val endpoint = ApiEndpoints.BLOG_ENDPOINT

        if(forceRefresh) {
            //hapus cache dengan prefix yg sesuai
            //sbb: cache key dibuat dengan kombinasi endpoint api, dan juga kabupatenKotaId
            //shg kita hapus2 dulu cachenya, agar mendapat data terbaru
            PreferenceHelper.removeWithPrefix(endpoint)
        }

        // For area 7, page 1, size 10, the key is the endpoint followed by "_7_1_10". Every such
        // key begins with the endpoint, which the forceRefresh step above matches.
        val keyCache = endpoint + "_" + kabupatenKotaId + "_" + pageNo + "_" + pageSize
        val returnType = object: TypeToken<List<BlogDomainDao>>() {}.type

        var userToken = PreferenceHelper.getString("USER_TOKEN")
        if (TextUtils.isEmpty(userToken)) {
            userToken = AuthUtils.getGuestToken()
        }

        return runCacheNGo(keyCache, returnType) {
            val allHeaders = buildHeaders(userToken)
            // For area 7 this reads blog.kabupatenkotaid|eq|7.
            val filtering = "blog.kabupatenkotaid|eq|$kabupatenKotaId"

            try {
                // The arguments go in order: endpoint, headers, page number, page size, sort
                // value, filter.
                val response = api.getBlogs(endpoint, allHeaders, pageNo, pageSize, "-blog.updatedAt", filtering)
                if(response.isSuccessful && response.body() != null) {
                    val responseBody = response.body()!!
                    try {
                        val baseApiDao = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(responseBody),
                            BaseApiDao::class.java
                        )

                        if (baseApiDao == null) {
                            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        } else if (baseApiDao.data != null) {
                            val errorMessage = baseApiDao.message
                            if(!TextUtils.isEmpty(errorMessage) && "$errorMessage".contains(".exception", true) ||
                                "$errorMessage".contains(".java", true)) {
                                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            } else {
                                val mappedData = responseBody.mapToDomainModel() as List<BlogDomainDao>
                                // Empty pages are returned but not saved, so no empty entry exists
                                // under keyCache.
                                if(mappedData.size> 0){//cache if not empty
                                    val jsonString = ValdevelApp.gson.toJson(mappedData)//reverse data back to json string
                                    saveCacheOneDay(keyCache, jsonString)
                                }

                                Success(responseBody.mapToDomainModel())
                            }
                        } else if (!TextUtils.isEmpty(baseApiDao.message)) {
                            var errorMessage = "" + baseApiDao.message
                            if (errorMessage.contains(".exception", true) || errorMessage.contains(".java", true)) {
                                errorMessage = ErrorMessages.getDefaultErrorMessage()
                            }
                            if (errorMessage.contains("Super WhatsApp", false)) {
                                if (errorMessage.contains("number not valid", false)) {
                                    errorMessage = ValdevelApp.getAppContext()
                                        .getString(ErrorStringIds.error_message_superwa_number_not_found)
                                } else {
                                    errorMessage = ValdevelApp.getAppContext()
                                        .getString(ErrorStringIds.error_message_superwa_failed)
                                }
                            }
                            Failure(HttpError(Throwable(errorMessage)))
                        } else if (baseApiDao.errors != null) {
                            val errorMessages = ArrayList<String>()
                            for (baseErrorDao in baseApiDao.errors as List<BaseErrorDao>) {
                                val message = baseErrorDao.message
                                if (message != null) {
                                    errorMessages.add(message)
                                }
                            }
                            Failure(HttpError(Throwable(errorMessages.joinToString(", "))))
                        } else {
                            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    } catch (ex: Exception) {
                        Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                        )
                    }
                } else if (!response.isSuccessful && response.errorBody() != null) {
                    val errHttpError = HttpError(
                        throwable = Throwable(response.raw().message),
                        errorCode = response.raw().code
                    )
                    // A 401 clears the session preferences before the not-logged-in failure, as in
                    // the other list methods.
                    if(errHttpError.errorCode == 401) {
                        //invalid session ID, or token expired
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        Failure(error = HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                    } else {
                        var errorMessage = ErrorMessages.getDefaultErrorMessage()
                        try {
                            val baseErrorResponseDao = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(errHttpError),
                                BaseErrorResponseDao::class.java
                            )
                            if(baseErrorResponseDao.throwable!=null && !TextUtils.isEmpty(baseErrorResponseDao.throwable!!.detailMessage)){
                                errorMessage =
                                    baseErrorResponseDao.throwable!!.detailMessage!! //overide http error message

                                //if error message contains ".exception" or ".java" --> is a java exception
                                if(TextUtils.isEmpty(errorMessage) ||
                                    "$errorMessage".contains(".exception", true) ||
                                    "$errorMessage".contains(".java", true)) {
                                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                                }
                            }
                        }catch (ex: java.lang.Exception){
                            ex.printStackTrace()
                        }
                        Failure(HttpError(Throwable(errorMessage)))
                    }
                } else {
                    Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            } catch (ex: java.lang.Exception) {
                // Thrown errors keep their message unless it carries a marker; a null message
                // stays null.
                var errorMessage = ex.message
                if("$errorMessage".contains(".exception", true) || "$errorMessage".contains(".java", true)){
                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                }
                Failure(HttpError(Throwable(errorMessage)))
            }
        }
    }

    /**
     * Fetches the kelurahan of one kecamatan from an absolute URL built on a configurable base.
     * The base comes from URL_TARGET_FENDADOR_API, with a built-in default when that preference is
     * empty. The area id goes into the path and kodeKecamatan goes into the filter and the cache
     * key. Response handling follows getKecamatanList.
     */
    override suspend fun getKelurahanList(kabupatenKotaId: Int, kodeKecamatan: String?): Result<List<KelurahanDomainDao>> {
        val baseEndpoint = ApiEndpoints.LOCALGOVT_ENDPOINT
        // Get API base URL from shared preferences
        var fendadorBaseUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
        if (TextUtils.isEmpty(fendadorBaseUrl)) {
            // The subject is the fixed literal "prod", so only the else branch is ever chosen.
            fendadorBaseUrl = when("prod"){
                "dev" -> "https://testapi.govplatform.example/"
                "demo" -> "https://demo.api.govplatform.example/"
                else -> "https://api.govplatform.example/"
            }
        }

        // The path is appended directly, so a configured base must end with a slash, as the
        // built-in ones do.
        val endpoint = fendadorBaseUrl + "revenue/tax/kabupaten-kota/wilayah-mappings/kabupaten-kotas/$kabupatenKotaId/kecamatans"
        val returnType = object: TypeToken<List<KelurahanDomainDao>>() {}.type

        // A null kodeKecamatan becomes the text "null" in both the key and the filter, giving a
        // key ending in "_null".
        val keyCache = endpoint + "_" + kodeKecamatan

        return runCacheNGo(keyCache, returnType) {
            val allHeaders = buildHeaders(PreferenceHelper.getString("USER_TOKEN"))
            val filtering = "KodeKecamatan|eq|$kodeKecamatan"
            val include = "kecamatan.kelurahan"

            try {
                // Unlike getKecamatanList, this request sends a single filter on KodeKecamatan
                // plus the kecamatan.kelurahan include.
                val response = api.getKelurahanList(endpoint, allHeaders, filtering, include)
                if(response.isSuccessful && response.body() != null) {
                    val responseBody = response.body()!!
                    try {
                        val baseApiDao = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(responseBody),
                            BaseApiDao::class.java
                        )

                        if (baseApiDao == null) {
                            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        } else if (baseApiDao.data != null) {
                            val errorMessage = baseApiDao.message
                            if(!TextUtils.isEmpty(errorMessage) && "$errorMessage".contains(".exception", true) ||
                                "$errorMessage".contains(".java", true)) {
                                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            } else {
                                val mappedData = responseBody.mapToDomainModel() as List<KelurahanDomainDao>
                                // Only non-empty lists are saved under the per-kecamatan key.
                                if(mappedData.size> 0){//cache if not empty
                                    val jsonString = ValdevelApp.gson.toJson(mappedData)//reverse data back to json string
                                    saveCacheOneDay(keyCache, jsonString)
                                }

                                Success(responseBody.mapToDomainModel())
                            }
                        } else if (!TextUtils.isEmpty(baseApiDao.message)) {
                            var errorMessage = "" + baseApiDao.message
                            if (errorMessage.contains(".exception", true) || errorMessage.contains(".java", true)) {
                                errorMessage = ErrorMessages.getDefaultErrorMessage()
                            }
                            if (errorMessage.contains("Super WhatsApp", false)) {
                                if (errorMessage.contains("number not valid", false)) {
                                    errorMessage = ValdevelApp.getAppContext()
                                        .getString(ErrorStringIds.error_message_superwa_number_not_found)
                                } else {
                                    errorMessage = ValdevelApp.getAppContext()
                                        .getString(ErrorStringIds.error_message_superwa_failed)
                                }
                            }
                            Failure(HttpError(Throwable(errorMessage)))
                        } else if (baseApiDao.errors != null) {
                            val errorMessages = ArrayList<String>()
                            for (baseErrorDao in baseApiDao.errors as List<BaseErrorDao>) {
                                val message = baseErrorDao.message
                                if (message != null) {
                                    errorMessages.add(message)
                                }
                            }
                            Failure(HttpError(Throwable(errorMessages.joinToString(", "))))
                        } else {
                            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    } catch (ex: Exception) {
                        Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                        )
                    }
                } else if (!response.isSuccessful && response.errorBody() != null) {
                    val errHttpError = HttpError(
                        throwable = Throwable(response.raw().message),
                        errorCode = response.raw().code
                    )
                    // Session preferences are cleared on 401 before returning the not-logged-in
                    // failure.
                    if(errHttpError.errorCode == 401) {
                        //invalid session ID, or token expired
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        Failure(error = HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                    } else {
                        var errorMessage = ErrorMessages.getDefaultErrorMessage()
                        try {
                            val baseErrorResponseDao = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(errHttpError),
                                BaseErrorResponseDao::class.java
                            )
                            // The detail message replaces the default only when it is non-empty
                            // and free of markers.
                            if(baseErrorResponseDao.throwable!=null && !TextUtils.isEmpty(baseErrorResponseDao.throwable!!.detailMessage)){
                                errorMessage =
                                    baseErrorResponseDao.throwable!!.detailMessage!! //overide http error message

                                //if error message contains ".exception" or ".java" --> is a java exception
                                if(TextUtils.isEmpty(errorMessage) ||
                                    "$errorMessage".contains(".exception", true) ||
                                    "$errorMessage".contains(".java", true)) {
                                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                                }
                            }
                        }catch (ex: java.lang.Exception){
                            ex.printStackTrace()
                        }
                        Failure(HttpError(Throwable(errorMessage)))
                    }
                } else {
                    Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            } catch (ex: java.lang.Exception) {
                // Thrown errors keep their own message unless it carries a marker.
                var errorMessage = ex.message
                if("$errorMessage".contains(".exception", true) || "$errorMessage".contains(".java", true)){
                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                }
                Failure(HttpError(Throwable(errorMessage)))
            }
        }
    }

    /**
     * Fetches all blog categories, cached under the endpoint with hyphens turned into underscores,
     * so "a-b" becomes "a_b". Only HTTP success and a non-null body are checked. The mapped list
     * is saved whatever its size and returned. Exceptions from the call are not caught inside this
     * block.
     */
    override suspend fun getBlogCategories(): Result<List<BlogCategoryDomainDao>> {
        val endpoint = ApiEndpoints.BLOG_CATEGORY_ENDPOINT
        val returnType = object: TypeToken<List<BlogCategoryDomainDao>>() {}.type

        val keyCache = endpoint.replace("-", "_")

        return runCacheNGo(keyCache, returnType) {
            val response = api.getBlogCategories(endpoint, buildHeaders(PreferenceHelper.getString("USER_TOKEN")))
            val responseBody = response.body()
            if (response.isSuccessful && responseBody != null) {
                val mappedData = responseBody.mapToDomainModel() as List<BlogCategoryDomainDao>
                saveCacheOneDay(keyCache, ValdevelApp.gson.toJson(mappedData))
                Success(mappedData)
            } else {
                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
            }
        }
    }

    /**
     * Updates blog id with new form values. imageUrl is either a local file path, which is
     * uploaded as a new file part, or a URL that contains the configured API base, in which case
     * no file part is sent. Response handling follows getKecamatanList, except that success
     * removes cached blog keys under BLOG_ENDPOINT instead of saving a cache entry.
     */
    override suspend fun fetchBlogByQuery(
        id: Int, blogCategoryId: Int, title: String, content: String,
        blogTags: ArrayList<String>, blogStatus: Int, imageUrl: String
    ): Result<BlogDomainDao> {

        val reqData = HashMap<String, RequestBody>()

        reqData["blogCategoryId"] = intToRequestBody(blogCategoryId)
        reqData["title"] = stringToRequestBody(title)
        reqData["content"] = stringToRequestBody(content)

        var blogStringTagsFinal = ArrayList<String>()

        //terapkan coroutine utk memproses string tags
        runBlocking {
            blogStringTagsFinal = updateBlog(
            blogTags
        )
        }

        // Tags are joined with two spaces from blogTags, as in fetchBlog.
        reqData["tags"] = stringToRequestBody(blogTags.joinToString("  "))
        reqData["status"] = intToRequestBody(blogStatus)

        var kabKota: LocalGovtDomainDao? = null
        val kabKotaStr = PreferenceHelper.getString("SELECTED_AREA")
        // The selected area is read from SELECTED_AREA; a parse error is printed and a null parse
        // result leaves kabKota null.
        if(!TextUtils.isEmpty(kabKotaStr)){
            try {
                val parsedKabKota = ValdevelApp.gson.fromJson(kabKotaStr, LocalGovtDomainDao::class.java)
                if (parsedKabKota != null) {
                    kabKota = parsedKabKota
                }
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
        reqData["kabupatenKotaId"] = intToRequestBody(kabKota!!.kabupatenKotaId)

        // Get API base URL from shared preferences
        var fendadorBaseUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
        // Same base-URL fallback as getKelurahanList; only the else branch can be chosen.
        if (TextUtils.isEmpty(fendadorBaseUrl)) {
            fendadorBaseUrl = when("prod"){
                "dev" -> "https://testapi.govplatform.example/"
                "demo" -> "https://demo.api.govplatform.example/"
                else -> "https://api.govplatform.example/"
            }
        }

        //bila imageUrl adalah alamat lengkap http, berarti tidak perlu upload, cukup url saja
        val isImageFromUrl = imageUrl.contains(fendadorBaseUrl, false)

        // Stays null when imageUrl contains the configured base, and the update is then sent
        // without a file part.
        var body: MultipartBody.Part? = null
        if(!isImageFromUrl){
            val reqFile = File(imageUrl)
            val reqFileBody = reqFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // The local file is sent under the form field "file" with its own file name.
            body = MultipartBody.Part.createFormData("file", reqFile.name, reqFileBody)
        }

        val result = fetchFromNetwork {
            val endpoint = ApiEndpoints.LOCALGOVT_ENDPOINT
            // The base URL is resolved again inside the block with the same fallback.
            var fendadorBaseUrlTmp = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
            if (TextUtils.isEmpty(fendadorBaseUrlTmp)) {
                fendadorBaseUrlTmp = when("prod"){
                    "dev" -> "https://testapi.govplatform.example/"
                    "demo" -> "https://demo.api.govplatform.example/"
                    else -> "https://api.govplatform.example/"
                }
            }
            // For id 15 the URL is the base followed by taxpayer/blog/id/15, so the base must end
            // with a slash.
            val fendadorUrl = "$fendadorBaseUrlTmp" + "taxpayer/blog/id/$id"
            try {
                val response = api.updateBlog(
                    fendadorUrl,
                    buildMultipartHeaders(PreferenceHelper.getString("USER_TOKEN")),
                    reqData,
                    body
                )
                if(response.isSuccessful && response.body() != null) {
                    val responseBody = response.body()!!
                    try {
                        val baseApiDao = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(responseBody),
                            BaseApiDao::class.java
                        )

                        if (baseApiDao == null) {
                            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        } else if (baseApiDao.data != null) {
                            val errorMessage = baseApiDao.message
                            if(!TextUtils.isEmpty(errorMessage) && "$errorMessage".contains(".exception", true) ||
                                "$errorMessage".contains(".java", true)) {
                                Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                            } else {
                                val blogDomainDao = responseBody.mapToDomainModel() as BlogDomainDao
                                // After a successful update, keys starting with BLOG_ENDPOINT are
                                // removed, so getBlogs asks the network again instead of serving a
                                // page cached before the change.
                                PreferenceHelper.removeWithPrefix(ApiEndpoints.BLOG_ENDPOINT)
                                Success(responseBody.mapToDomainModel())
                            }
                        } else if (!TextUtils.isEmpty(baseApiDao.message)) {
                            var errorMessage = "" + baseApiDao.message
                            if (errorMessage.contains(".exception", true) || errorMessage.contains(".java", true)) {
                                errorMessage = ErrorMessages.getDefaultErrorMessage()
                            }
                            if (errorMessage.contains("Super WhatsApp", false)) {
                                if (errorMessage.contains("number not valid", false)) {
                                    errorMessage = ValdevelApp.getAppContext()
                                        .getString(ErrorStringIds.error_message_superwa_number_not_found)
                                } else {
                                    errorMessage = ValdevelApp.getAppContext()
                                        .getString(ErrorStringIds.error_message_superwa_failed)
                                }
                            }
                            Failure(HttpError(Throwable(errorMessage)))
                        } else if (baseApiDao.errors != null) {
                            val errorMessages = ArrayList<String>()
                            for (baseErrorDao in baseApiDao.errors as List<BaseErrorDao>) {
                                val message = baseErrorDao.message
                                if (message != null) {
                                    errorMessages.add(message)
                                }
                            }
                            Failure(HttpError(Throwable(errorMessages.joinToString(", "))))
                        } else {
                            Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    } catch (ex: Exception) {
                        Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage()))
                        )
                    }
                } else if (!response.isSuccessful && response.errorBody() != null) {
                    val errHttpError = HttpError(
                        throwable = Throwable(response.raw().message),
                        errorCode = response.raw().code
                    )
                    // A 401 clears the session preferences before the not-logged-in failure is
                    // returned.
                    if(errHttpError.errorCode == 401) {
                        //invalid session ID, or token expired
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        Failure(error = HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                    } else {
                        var errorMessage = ErrorMessages.getDefaultErrorMessage()
                        try {
                            val baseErrorResponseDao = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(errHttpError),
                                BaseErrorResponseDao::class.java
                            )
                            // The detail message from the HttpError round trip replaces the
                            // default only when it is non-empty and free of markers.
                            if(baseErrorResponseDao.throwable!=null && !TextUtils.isEmpty(baseErrorResponseDao.throwable!!.detailMessage)){
                                errorMessage =
                                    baseErrorResponseDao.throwable!!.detailMessage!! //overide http error message

                                //if error message contains ".exception" or ".java" --> is a java exception
                                if(TextUtils.isEmpty(errorMessage) ||
                                    "$errorMessage".contains(".exception", true) ||
                                    "$errorMessage".contains(".java", true)) {
                                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                                }
                            }
                        }catch (ex: java.lang.Exception){
                            ex.printStackTrace()
                        }
                        Failure(HttpError(Throwable(errorMessage)))
                    }
                } else {
                    Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            } catch (ex: java.lang.Exception) {
                // Thrown errors keep their message unless it carries a marker.
                var errorMessage = ex.message
                if("$errorMessage".contains(".exception", true) || "$errorMessage".contains(".java", true)){
                    errorMessage = ErrorMessages.getDefaultErrorMessage()
                }
                Failure(HttpError(Throwable(errorMessage)))
            }
        }
        if (result is Success<*>) {
            val blogDomainDao = result.data as BlogDomainDao
        }
        return result
    }

    /**
     * Lists the local governments that offer the module whose code equals applicationKey, each
     * with all of its modules. It fetches one page of application modules, cached under the bare
     * endpoint, and groups them by local government in moduleMap. It then converts the groups to
     * LocalGovtDomainDao, sorts them with LocalGovtComparator and returns them through
     * callLocalGoverment.
     */
    override suspend fun getLocalGovts(forceRefresh: Boolean, applicationKey: String): Result<List<LocalGovtDomainDao>> {
        val endpoint = ApiEndpoints.LOCALGOVT_ENDPOINT
        val returnType = applicationModuleListType.type

        // Written only by groupModulesByLocalGovt and read by collectLocalGovts. As a HashMap, its
        // iteration order is unspecified until the sort below.
        val moduleMap = HashMap<LocalGovtDao, ArrayList<ApplicationModuleDao>>()

        // The cache key is the endpoint itself, so forceRefresh covers it along with any other key
        // under that prefix.
        if(forceRefresh) {
            //hapus cache dgn prefix yg sesuai
            PreferenceHelper.removeWithPrefix(endpoint)
        }

        // Falls back to the guest token when no user token is stored, so signed-out users still
        // get the list.
        var userToken = PreferenceHelper.getString("USER_TOKEN")
        if (TextUtils.isEmpty(userToken)) {
            userToken = AuthUtils.getGuestToken()
        }

        // Suspends until the cache lookup or network call and the grouping step finish; the
        // block's value is discarded, and only moduleMap carries data out.
        coroutineScope {
            val dataResult = runCacheNGo(endpoint, returnType) {
                // getLocalGovts is the API's getApplicationModules; its sort, include and one page of
                // 100 are chosen.
                val response = api.getApplicationModules(endpoint, buildHeaders(userToken), "name", "kabupatenKota", 1, 100)
                val responseBody = response.body()
                if (response.isSuccessful && responseBody != null) {
                    val mappedData = responseBody.mapToDomainModel()
                    // Entries do not depend on applicationKey; the filtering by module code runs
                    // on every lookup, cached or fetched.
                    saveCacheOneDay(endpoint, ValdevelApp.gson.toJson(mappedData))
                    Success(mappedData)
                } else {
                    Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            }

            if(dataResult is Success<*>) {
                // The cast matches returnType, List<ApplicationModuleDao>, which is what both the
                // cached JSON and the mapped response are read as.
                val listLocalGovt = dataResult.data as List<ApplicationModuleDao>
                val appKey = applicationKey

                coroutineScope {
                    groupModulesByLocalGovt(
                    listLocalGovt, appKey, moduleMap
                )
                }
            }

            dataResult
        }

        // Filled by collectLocalGovts from moduleMap.
        var arrListModule = ArrayList<LocalGovtDomainDao>()
        runBlocking {
            collectLocalGovts(
            moduleMap, arrListModule
        )
        }

        // An empty filtered list, including the case where the fetch failed, returns the result of
        // callLocalGoverment(null) on cacheStore.dispatcher instead of an empty Success.
        if(arrListModule.size == 0){
            return withContext(getCacheStore().dispatcher) {
                callLocalGoverment(
                null
            )
            }
        } else {
            val comparator = LocalGovtComparator()
            // Only lists of two or more entries are sorted; the order comes from
            // LocalGovtComparator.
            if(arrListModule.size > 1)
                Collections.sort(arrListModule, comparator)
        }

        val arrayModuleFinal = arrListModule
        return withContext(getCacheStore().dispatcher) {
            callLocalGoverment(
            arrayModuleFinal
        )
        }
    }

    /**
     * Groups the application modules by the local governments that hold them, keeping only the
     * local governments that hold the module named applicationKey (the app's own).
     */
    private fun groupModulesByLocalGovt(
        modules: List<ApplicationModuleDao>, applicationKey: String,
        moduleMap: HashMap<LocalGovtDao, ArrayList<ApplicationModuleDao>>
    ) {
        // A module that lists several local governments is added under each one. Grouping relies
        // on LocalGovtDao's equals and hashCode, so equal entries from different modules share one
        // list.
        for (module in modules) {
            // A null kabupatenKota list counts as empty, so such a module joins no group.
            for (localGovt in module.kabupatenKota.orEmpty()) {
                moduleMap.getOrPut(localGovt) { ArrayList() }.add(module)
            }
        }
        // Drops every group without a module whose code equals applicationKey. Example: module M1
        // with code "tax" in A and B, and M2 with code "blog" in B. Key "blog" keeps only B with
        // [M1, M2], while key "tax" keeps A with [M1] and B with [M1, M2].
        moduleMap.values.removeAll { list -> list.none { it.code == applicationKey } }
    }

    /** One LocalGovtDomainDao per grouped local government, with its modules, into localGovts. */
    private fun collectLocalGovts(
        moduleMap: HashMap<LocalGovtDao, ArrayList<ApplicationModuleDao>>,
        localGovts: ArrayList<LocalGovtDomainDao>
    ) {
        // Iterates in HashMap order; getLocalGovts sorts the result afterwards.
        for ((localGovt, modules) in moduleMap) {
            val domainModules = modules.mapTo(ArrayList()) {
                // Only id, code, name and description are copied into each module's domain form.
                ApplicationModuleDomainDao(it.id, it.code, it.name, it.description)
            }
            // The domain id and name come from the local government's clientId and clientName, and
            // kabupatenKotaId is copied as is.
            localGovts.add(
                LocalGovtDomainDao(
                    id = localGovt.clientId, name = localGovt.clientName,
                    kabupatenKotaId = localGovt.kabupatenKotaId, applicationModules = domainModules
                )
            )
        }
    }

    private val impTaxUtilsDomain: Unit by koin.inject()
}
