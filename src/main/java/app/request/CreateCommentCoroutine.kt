/*
 * Creates a comment on a ticket. On success, it appends a local copy to the view model's comments
 * before publishing the result on verifyResult. Loading is posted first, followed by a 100 ms
 * pause, and a failure publishes the wrapped throwable as an error.
 */
package app.request

import androidx.viewpager2.adapter.LoadingStates
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import app.resources.AppStringRes
import kotlinx.coroutines.delay
import app.files.FileUtils
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

suspend fun DetailRequestViewModel.createCommentCoroutine(
    ticketId: Int,
    message: String,
    attachments: List<String>?,
    typeId: Int
) {
    LoadingStates.postLoading(verifyResult)
    delay(100)
    requestRepository.createComment(
        ticketId, message, attachments, typeId
    ).also { response ->
        if (response is Success) {
            response.data.let { domain ->
                arrayListOf<AttachmentDomainDao>().apply {
                    // Elvis binds tighter than the comparison, so a null list counts as size 0.
                    // Attachments are built only for two or more paths, and the loop starts at
                    // index 1, so the first path never becomes an attachment.
                    if (attachments?.size ?: 0 > 1) {
                        for (i in 1 until (attachments?.size ?: 0)) {
                            attachments?.get(i)?.let { path ->
                                AttachmentDomainDao().let { attc ->
                                    attc.id = size
                                    attc.ticketCommentId = "$size"
                                    attc.fileName = FileUtils.getNameFromPath(path)
                                    attc.filePath = path
                                    attc.createdAt = System.currentTimeMillis()
                                    add(attc)
                                }
                            }
                        }
                    }
                }.also { list ->
                    // fake add new list comment to detail
                    comments.add(
                        CommentDomainDao(
                            -1,
                            ticketId,
                            0,
                            null,
                            null,
                            name = ValdevelApp.applicationInstance.getString(AppStringRes.me),
                            comment = message,
                            createdAt = System.currentTimeMillis(),
                            files = list
                        )
                    )
                }
                // This is published after the local comment is added, so anything reading comments
                // on this success state already finds it.
                verifyResult.k(
                    SuccessState(domain)
                )
            }
        }
        if (response is Failure) {
            verifyResult.k(
                ErrorState(response.error.throwable)
            )
        }
        // Loading goes to LoadingStates.postLoading. Any other response type leaves verifyResult unchanged.
        if (response is Loading) {
            LoadingStates.postLoading(verifyResult)
        }
    }
}
