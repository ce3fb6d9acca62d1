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

/**
 * What of this part is not in app/garrodor/repository/SmartgovLiteRepositoryImpl.kt:
 * The companion's callPostElementFile: it uploads through processElementFile
 * (ProcessElementFileCoroutine in the tree, whose attachment and form-result fields are not those
 * of the model in the build).
 */
class SmartgovLiteRepositoryImpl(
    private val apiService: TicketApi,
    private val localDataSource: AreaFormBuilderApi
) : BaseRepository(), SmartgovRepository {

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
                        val attachmentDao = ValdevelApp.gson.fromJson(element.rawValue, AttachmentDomainDao::class.java)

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
    }
}
