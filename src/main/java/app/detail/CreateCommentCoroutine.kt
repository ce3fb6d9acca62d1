/*
 * Posts a comment with optional file paths on a ticket. On success it appends a locally built copy
 * of that comment to the view model's comment list, so the list holds it without a new fetch.
 * Progress and outcome go through the view model's update state LiveData: loading first, then
 * success with the server's boolean result, or an error with the failure's throwable.
 */
package app.detail

import androidx.activity.result.LiveDataHelpers
import androidx.viewpager2.adapter.LoadingIndicatorHelpers
import app.files.FileUtils
import app.res.ids.StringRes
import app.resources4.ErrorState
import app.resources4.SuccessState
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay
import java.util.ArrayList

class CreateCommentCoroutine(
    private val model: DetailMyRequestViewModel,
    private val ticketId: Int,
    private val comment: String,
    private val files: List<String>?
) {
    suspend fun execute() {
        LoadingIndicatorHelpers.showLoading(model.updateState)
        delay(100)
        // The comment is always sent with the status value TicketApiUrls.statusDone.
        when (val result = model.dataSource.createComment(ticketId, comment, files, TicketApiUrls.statusDone)) {
            is Success -> {
                val data = SuccessState(result.data as BooleanDomainDao)
                val localAttachments = ArrayList<AttachmentDomainDao>()
                // the first path of the list is not added as a local attachment
                files?.let {
                    // Each id and ticketCommentId comes from the list size before the add. For
                    // example, three paths give two attachments with ids 0 and 1, while a null or
                    // one-element list gives none.
                    for (i in 1 until it.size) {
                        val attachmentDomainDao = AttachmentDomainDao()
                        attachmentDomainDao.id = localAttachments.size
                        attachmentDomainDao.ticketCommentId = localAttachments.size.toString()
                        val path = it[i]
                        attachmentDomainDao.fileName = FileUtils.getNameFromPath(path)
                        attachmentDomainDao.filePath = path
                        attachmentDomainDao.createdAt = System.currentTimeMillis()
                        localAttachments.add(attachmentDomainDao)
                    }
                }
                // The local copy gets id -1, the localized "me" string as author name and the
                // current time as its creation time.
                model.comments.add(
                    CommentDomainDao(
                    -1,
                    ticketId,
                    0,
                    null,
                    null,
                    name = ValdevelApp.applicationInstance.getString(StringRes.me),
                    comment = comment,
                    createdAt = System.currentTimeMillis(),
                    files = localAttachments
                ))

                // Success is posted only after the comment has been added to the list, so code
                // reacting to it can read the new entry.
                model.updateState.postValue(data)
            }
            is Failure -> {
                val error = result.error
                model.updateState.postValue(ErrorState(error.throwable))
            }
            is Loading -> {
                LiveDataHelpers.postLoading(model.updateState)
            }
        }
    }
}
