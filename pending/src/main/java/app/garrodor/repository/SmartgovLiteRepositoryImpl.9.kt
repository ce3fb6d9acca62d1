package app.garrodor.repository

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import ticket.api.TicketApi
import auth.AuthUtils
import app.config2.BaseRepository
import app.config2.ErrorMessages
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import contract.SmartgovRepository
import formbuilder.api.AreaFormBuilderApi
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.prefs.DispatcherProvider
import app.prefs.PreferenceHelper
import app.garrodor.repository.CategoryListTypeToken
import result.Failure
import result.Result
import result.Success
import app.session.UserSession
import app.ticket.api.TicketApiUrls
import util.StringUtils
import java.util.Calendar

class SmartgovLiteRepositoryImpl(
    private val apiService: TicketApi,
    private val localDataSource: AreaFormBuilderApi
) : BaseRepository(), SmartgovRepository {

    override suspend fun callCategoryByKabKota(type: Int, entryPointId: Int?, isProductOnly: Boolean, manualFormEnabled: Boolean, kabId: Int?, isCitizenTicket: Boolean): Result<List<CategoryDomainDao>> {
        var productOnlyParam: Int? = null
        var manualFormParam: Int? = null
        var citizenTicketParam: Int? = null

        if (isProductOnly) {
            productOnlyParam = 1
        }

        if (manualFormEnabled) {
            manualFormParam = 1
        }

        if (isCitizenTicket) {
            citizenTicketParam = 1
        }

        // entryPointId wins. The SELECTED_OPD preference is used only when it is null, and only if
        // it parses as an integer of 0 or more. Otherwise opdId stays null and the key holds
        // "null".
        var opdId = entryPointId
        if (opdId == null) {
            val selOpd = PreferenceHelper.getString("SELECTED_OPD")
            var selectedOpdId: Int? = null
            if (!TextUtils.isEmpty(selOpd)) {
                try {
                    selectedOpdId = selOpd!!.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (selectedOpdId != null && selectedOpdId > -1) {
                opdId = selectedOpdId
            }
        }

        val url = TicketApiUrls.ticketCategoriesUrl(type)
        val oldVersion = PreferenceHelper.getDefaultString("LAST_APP_VERSION")

        var newVersion: String? = null
        try {
           val packageInfo: PackageInfo = ValdevelApp.getApplicationInstance().getPackageManager().getPackageInfo(ValdevelApp.getApplicationInstance().getPackageName(), 0)
           newVersion = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
           Log.e("VersionUtil", "Error getting version name", e)
        }

        // Cached entries for this url are dropped when the app version changed since they were stored
        if (TextUtils.isEmpty(oldVersion) || !newVersion.equals(oldVersion, false)) {
           PreferenceHelper.removeWithPrefix(url)
        }

        // The key holds every filter. A true flag adds "1" and a false one adds "null", except
        // isProductOnly, which adds "true" or "false". Example: url "_5_true_1_null_null" means
        // opdId 5, product-only, manual form, no kabId, not a citizen ticket.
        val cacheKey = url + "_" + opdId + "_" + isProductOnly + "_" + manualFormParam + "_" + kabId + "_" + citizenTicketParam

        var token = PreferenceHelper.getString("USER_TOKEN")
        if (TextUtils.isEmpty(token)) {
            token = AuthUtils.AuthData()
        }

        val typeToken = object : CategoryListTypeToken<List<CategoryDomainDao>>(){}
        return runCacheNGo(cacheKey, typeToken.type) {
            val response = apiService.getCategoriesByKabKota(url, g0_2.E(token),
                opdId, productOnlyParam, manualFormParam, true, kabId, citizenTicketParam)
            try {
                if (response.isSuccessful() && response.body != null) {
                    try {
                        val gson = ValdevelApp.gson
                        val apiResponse = gson.b(BaseApiDao::class.java, gson.toJson(response.body))
                        if (apiResponse != null) {
                            if (apiResponse.data != null) {
                                val cats = response.body.mapToDomainModel()
                                // An empty list still returns Success but is neither cached nor
                                // recorded under LAST_APP_VERSION, so the next call asks the
                                // server again.
                                if (cats.size > 0) {
                                    var userDao: UserDomainDao? = null
                                    try {
                                        val userJson = UserSession.loadUserData()
                                        if (!TextUtils.isEmpty(userJson)) userDao = gson.b(UserDomainDao::class.java, userJson)
                                    } catch (e76: Exception) {
                                        e76.printStackTrace()
                                    }

                                    // Cached categories last 24 hours when the stored user has
                                    // officer data and 1 hour otherwise, including when the user
                                    // JSON is missing or cannot be parsed.
                                    val timeHr = if ((userDao != null) && userDao.officerDomainDao != null) 24 else 1
                                    BaseRepository.saveCacheWithExpiry(Calendar.HOUR, timeHr, cacheKey, gson.toJson(cats))

                                    var versionName: String? = null
                                    try {
                                        val packageInfo: PackageInfo = ValdevelApp.getApplicationInstance().getPackageManager().getPackageInfo(ValdevelApp.getApplicationInstance().getPackageName(), 0)
                                        versionName = packageInfo.versionName
                                    } catch (e7: PackageManager.NameNotFoundException) {
                                        Log.e("VersionUtil", "Error getting version name", e7)
                                    }

                                    // The version is stored only after a cache write. The check
                                    // above compares against this value, so it invalidates entries
                                    // written by an older version.
                                    PreferenceHelper.putDefaultString("LAST_APP_VERSION", versionName)
                                }
                                return@runCacheNGo Success(response.body.mapToDomainModel())
                            } else {
                                if (!TextUtils.isEmpty(apiResponse.message)) {
                                    val msg = "" + apiResponse.message
                                    // An envelope with no data still counts as success when its
                                    // message contains "Success", ignoring case.
                                    return@runCacheNGo if (msg.contains("Success", true)) Success(response.body.mapToDomainModel()) else Failure(HttpError(Throwable(msg)))
                                } else {
                                    return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                                }
                            }
                        } else {
                            return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                        }
                    } catch (e8: Exception) {
                        return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                    }
                } else if (!response.isSuccessful() && response.errorBody != null) {
                    val httpError = HttpError(Throwable(response.rawResponse.message), response.rawResponse.code)
                    // A 401 clears the stored preferences, including the token read above, before
                    // the not-logged-in message is returned.
                    if (httpError.getErrorCode() == 401) {
                        PreferenceHelper.migrateLegacyPrefs()
                        PreferenceHelper.clearDefaultPrefs()
                        return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getNotLoggedInMessage())))
                    }
                    var message: String? = ErrorMessages.getDefaultErrorMessage()
                    try {
                        val errorApiData = ValdevelApp.gson.b(BaseErrorResponseDao::class.java, ValdevelApp.gson.toJson(httpError))
                        if (errorApiData.getThrowable() != null && !TextUtils.isEmpty(errorApiData.getThrowable().detailMessage)) {
                            message = errorApiData.getThrowable().detailMessage
                            // Messages that look like exception or Java class text are replaced by
                            // the default message so they never reach the user.
                            if (TextUtils.isEmpty(message) || ("" + message).contains(".exception", true) || ("" + message).contains(".java", true)) {
                                message = ErrorMessages.getDefaultErrorMessage()
                            }
                        }
                    } catch (e9: Exception) {
                        e9.printStackTrace()
                    }
                    return@runCacheNGo Failure(HttpError(Throwable(message)))
                } else {
                    return@runCacheNGo Failure(HttpError(Throwable(ErrorMessages.getDefaultErrorMessage())))
                }
            } catch (e8: Exception) {
                val msg = e8.message
                // Thrown exceptions get the same filter. A null message passes through as a null
                // Throwable message.
                return@runCacheNGo Failure(HttpError(Throwable(if (StringUtils.concatContains("", msg, ".exception", true) || StringUtils.concatContains("", msg, ".java", true)) ErrorMessages.getDefaultErrorMessage() else msg)))
            }
        }
    }

    companion object {
        suspend fun callPostElementFile(dispatcher: DispatcherProvider, apiService: TicketApi, updatedId: Int, sptFormDao: CreateTicketDomainDao): Result<CreateTicketDomainDao> {
            val formResult = sptFormDao.formBuilderResultDao
            val ftl = sptFormDao.formResultData
            val eleFile = ArrayList<ElementResultDomainDao>()
            // fileList is the same list object as eleFile, not a copy.
            val fileList = eleFile as MutableList<ElementResultDomainDao>

            val tmp = formResult.elementResults

            val collectDestination: MutableList<ElementResultDomainDao> = ArrayList()

            // Only local attachments that were not sent yet are uploaded
            for (element in tmp) {
                var constraint = false

                if (element.type == 16 && !TextUtils.isEmpty(element.rawValue)) {
                    try {
                        val attachmentDao = ValdevelApp.gson.b(AttachmentDomainDao::class.java, element.rawValue)

                        // filePath must look like a local path: it contains "/" but no "http", no
                        // ";" and no stringified AttachmentDomainDao. Attachments whose JSON fails
                        // to parse are skipped without error.
                        if (attachmentDao.sendStatus == 0 && !TextUtils.isEmpty(attachmentDao.filePath)
                            && ("" + attachmentDao.filePath).contains("/", false)
                            && !("" + attachmentDao.filePath).contains("http", false)
                            && !("" + attachmentDao.filePath).contains(";", false)
                            && !("" + attachmentDao.filePath).contains("AttachmentDomainDao(Id=", false))
                        {
                            constraint = true
                        }
                    } catch (ignored: Exception) {
                    }
                }

                if (constraint) {
                    collectDestination.add(element)
                }
            }

            fileList.addAll(collectDestination)

            if (fileList.isNotEmpty()) {
                var filesUploaded = true

                // This blocks the calling thread until every upload finishes. The uploads run
                // concurrently, and any single failure marks the whole result as failed.
                runBlocking {
                    val deferred = ArrayList<Deferred<Any?>>()
                    fileList.map { sptFormData ->
                        if (!TextUtils.isEmpty(sptFormData.rawValue)) {
                            deferred.add(async {
                                if (!processElementFile(sptFormData, ftl, dispatcher, apiService, updatedId)) {
                                    filesUploaded = false
                                }
                            })
                        }
                    }

                    deferred.awaitAll()
                }

                return if (filesUploaded) {
                    withContext(dispatcher.defaultDispatcher) {
                        Success(sptFormDao)
                    }
                } else {
                    withContext(dispatcher.defaultDispatcher) {
                        // The failure message carries the whole form as JSON, not a readable
                        // error.
                        Failure(HttpError(Throwable(ValdevelApp.gson.toJson(sptFormDao))))
                    }
                }
            } else {
                return withContext(dispatcher.defaultDispatcher) {
                    Success(sptFormDao)
                }
            }
        }

        /**
         * Non-attachment elements return currentName, or "" when it is null. For attachments the
         * name is the last "/" segment, e.g. "a/b/photo.jpg" gives "photo.jpg".
         */
        fun appendAttachmentName(currentName: String?, element: ElementResultDomainDao): String? {
            var result: String? = ""
            if (element.type == 16) {
                try {
                    val attachmentDao = ValdevelApp.gson.b(AttachmentDomainDao::class.java, element.rawValue)

                    // An empty or stringified filePath falls through and returns "".
                    if (!(("" + attachmentDao.filePath).contains("AttachmentDomainDao(Id=", false) || TextUtils.isEmpty(attachmentDao.filePath))) {
                        val url = attachmentDao.filePath.split("/")
                        result = url.lastOrNull()
                        if (result == null) {
                            result = ""
                        }

                        // When filePath contains the g0_2.n() value, both branches return the path
                        // with it removed, then ";", then the file name. Without it, unsent files
                        // give only the name and sent files give the full filePath.
                        if (attachmentDao.sendStatus == 0) {
                            if (attachmentDao.filePath.contains(g0_2.n(), false)) {
                                result = (attachmentDao.filePath.replace(g0_2.n(), "", false)
                                        + ";" + result)
                            }
                        } else if (attachmentDao.filePath.contains(g0_2.n(), false)) {
                            result = (attachmentDao.filePath.replace(g0_2.n(), "", false)
                                    + ";" + result)
                        } else {
                            result = attachmentDao.filePath
                        }

                        return result
                    }
                } catch (ignored: Exception) {
                    // When rawValue is not attachment JSON, a value already holding ";" is
                    // returned as it is. Anything else gives "".
                    if (("" + element.rawValue).contains(";", false)) {
                        result = "" + element.rawValue
                    }
                }
            } else if (currentName != null) {
                return currentName
            }

            return result
        }
    }
}
