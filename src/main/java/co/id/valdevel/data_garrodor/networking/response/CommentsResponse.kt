/*
 * Turns a list of ticket comments from the API into a domain result. For each comment it picks a
 * display name, initials, a type label and whether a delete action is shown, depending on whether
 * the session holds a plain user or an officer. Each comment's attachments are copied, with file
 * paths built from a stored base URL or a built-in default. Session state is read once, before the
 * loop, so every comment in one call is judged against the same user or officer.
 */
package co.id.valdevel.data_garrodor.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import app.config2.DomainMapper
import app.prefs.PreferenceHelper
import app.session.UserSession
import app.ticket.api.TicketApiUrls
import co.id.valdevel.data_garrodor.R
import co.id.valdevel.data_garrodor.data.CommentDao
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.ResultCommentDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import java.util.Calendar

/**
 * API response whose data is a list of CommentDao. mapToDomainModel is its only entry point, and
 * its output depends on the UserSession values at call time.
 */
@Keep
class CommentsResponse: BaseApiDao<List<CommentDao>>(), DomainMapper<ResultCommentDomainDao>, KoinComponent {
    override fun mapToDomainModel(): ResultCommentDomainDao {
        val domainDao = ResultCommentDomainDao()
        var commentsData = ArrayList<CommentDomainDao>()
        // If the session has a user but no officer, the applicant-side rules apply. If it has an
        // officer, the officer-side rules apply whether or not a user is also set. If both are
        // null, name stays null, initials stay empty and delete is never shown.
        val userDomainDao = UserSession.userDomainDao
        val officerDomainDao = UserSession.officerDomainDao
        // The block makes no suspending calls, so runBlocking just runs the loop on the calling
        // thread and returns once every comment is mapped.
        runBlocking {
            data?.let {
                it.forEach {
                    val commentDomainDao = CommentDomainDao()
                    commentDomainDao.id = it.Id
                    commentDomainDao.ticketId = it.TicketId
                    commentDomainDao.pegawaiId = it.pegawaiId

                    val guest = TicketApiUrls.roleGuest
                    var name: String? = null;
                    var isDeleteAction = false
                    if (userDomainDao != null && officerDomainDao == null) {
                        // A comment counts as the user's own only when pegawaiId is 0 or less and
                        // CreatedBy equals the user's email. Prefixing "" turns a null CreatedBy
                        // into the text "null", so it never matches a real email. Any pegawaiId
                        // above 0, for example 5, gets the officer label.
                        if (it.pegawaiId > 0 || ("" + it.CreatedBy) != userDomainDao.email) {
                            name = ValdevelApp.applicationInstance.getString(R.string.officer)
                        } else {
                            name = ValdevelApp.applicationInstance.getString(R.string.me)
                            isDeleteAction = createBeforeOneHour(it.createdAt)
                        }
                    } else if (officerDomainDao != null) {
                        // A pegawaiId of 0 marks a comment not written by an officer. If its
                        // OpdKabupatenKotaId is also 0 it gets the generic applicant label;
                        // otherwise the comment's own name is shown.
                        if (it.pegawaiId == 0) {
                            name = if (it.OpdKabupatenKotaId == 0) {
                                ValdevelApp.applicationInstance.getString(R.string.applicant)
                            } else {
                                it.name
                            }
                        } else if (officerDomainDao.pegawaiId == it.pegawaiId) {
                            name = ValdevelApp.applicationInstance.getString(R.string.me)
                            if (it.type == guest) {
                                isDeleteAction = createBeforeOneHour(it.createdAt)
                            }
                        } else {
                            name = it.name
                        }
                    }
                    commentDomainDao.showDeleteAction = isDeleteAction

                    commentDomainDao.name = name

                    var initial = ""

                    // When the name has a space, initials are the first character of each of the
                    // first two space-split parts, for example "North Office" gives "NO". A name
                    // without a space gives its first character. The result follows the localized
                    // label when the name comes from a string resource.
                    if (name != null) {
                        if (name.contains(" ")) {
                            val nameSplit = name.split(" ")
                            if (name.isNotEmpty()) {
                                initial = name.substring(0, 1)
                            }
                            if (name.isNotEmpty()) {
                                initial = name.substring(0, 1)
                            }
                            initial = firstWord(nameSplit[0]) + firstWord(nameSplit[1])
                        } else {
                            initial = firstWord(name)
                        }
                    }

                    commentDomainDao.initial = initial
                    commentDomainDao.dinas = it.Dinas
                    commentDomainDao.jabatan = it.Jabatan
                    commentDomainDao.comment = it.Comment
                    commentDomainDao.type = it.type
                    commentDomainDao.status = it.Status
                    // Only a type equal to roleGuest gets the applicant label; every other type
                    // value, including unknown ones, gets the internal label.
                    commentDomainDao.typeName = if (it.type == guest) {
                        ValdevelApp.applicationInstance.getString(R.string.applicant)
                    } else {
                        ValdevelApp.applicationInstance.getString(R.string.internal)
                    }
                    commentDomainDao.createdAt = it.createdAt

                    val filesData = it.files
                    val attachments = ArrayList<AttachmentDomainDao>()
                    runBlocking {
                        filesData.forEach {
                            val attachment = AttachmentDomainDao()
                            attachment.id = it.id
                            attachment.attachmentId = it.AttachmentId
                            attachment.categoryAttachmentId = it.categoryAttachmentId
                            attachment.ticketCommentId = it.TicketCommentId
                            attachment.ticketCategoryId = it.ticketCategoryId
                            attachment.name = it.name
                            attachment.description = it.description
                            attachment.status = it.status
                            attachment.fileName = it.fileName
                            attachment.typeName = it.typeName

                            // The base URL is read from preferences again for each attachment. The
                            // fallback below is used only when the stored value is null or empty.
                            var baseUrl = PreferenceHelper.getString2("URL_TARGET_SMARTGOV_LITE")
                            if (TextUtils.isEmpty(baseUrl)) {
                                // default base URL per build flavor (this build: "prod")
                                baseUrl = if ("prod" == "dev") {
                                    "https://test-ticket-api.example/"
                                } else if ("prod" == "demo") {
                                    "https://demo-api.example/"
                                } else {
                                    "https://ticket-api.example/"
                                }
                            }
                            // String.replace here is a literal match, not a regex. Each pair of
                            // consecutive backslashes in the joined URL collapses to one.
                            attachment.filePath = (baseUrl + it.filePath).replace("\\\\","\\")
                            // fileUrl replaces the built path only when filePath is null or empty
                            // and fileUrl has content. Otherwise the base-plus-path value stays.
                            if(TextUtils.isEmpty(it.filePath) && !TextUtils.isEmpty(it.fileUrl)){
                                attachment.filePath = it.fileUrl
                            }
                            attachment.createdBy = it.createdBy
                            attachment.createdAt = it.createdAt
                            attachment.updatedBy = it.updatedBy
                            attachment.updatedAt = it.updatedAt
                            attachments.add(attachment)
                        }
                    }
                    commentDomainDao.files = attachments

                    commentsData.add(commentDomainDao)
                }
            }
        }
        // count is copied even when data is null, in which case comments stays empty. Comments are
        // appended in API order.
        domainDao.count = count
        domainDao.comments.addAll(commentsData)

        return domainDao
    }

    // true while less than an hour has passed since createdAt
    private fun createBeforeOneHour(createdAt: Long): Boolean {
        // createdAt is taken as epoch milliseconds, and 60 minutes are added through Calendar. The
        // check is strict, so a comment made at 10:00 gives true at 10:59:59 and false from
        // 11:00:00.
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(createdAt)
        calendar.add(Calendar.MINUTE, 60)
        return calendar.getTimeInMillis() > System.currentTimeMillis()
    }

    /**
     * Returns only the first character of the input, not a whole word, and an empty string for
     * empty input.
     */
    private fun firstWord(string: String): String {
        var initial = ""
        if (string.isNotEmpty()) {
            initial = string.substring(0, 1)
        }
        return initial
    }
}
