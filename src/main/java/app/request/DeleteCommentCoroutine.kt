/*
 * Deletes a comment through the request repository and reports the result on the view model's post
 * comment result. After a loading post and a 100 ms pause, a confirmed delete updates the same
 * comment object in place and writes it back at its list position. A delete the backend does not
 * confirm, or a failure, is reported as ErrorState.
 */
package app.request

import app.res.ids.StringRes
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay

class DeleteCommentCoroutine(
    val model: DetailRequestViewModel,
    val comment: CommentDomainDao,
    val position: Int
) {

    suspend operator fun invoke() {
        androidx.viewpager2.adapter.LoadingStates.postLoading(model.postCommentResult)
        delay(100)

        // Call suspending repository function
        val response = model.requestRepository.deleteComment(comment)

        // Convert data based on response, emit the result to LiveData observers
        if (response is Success) {
            val data: BooleanDomainDao = response.value
            // On confirmation the comment is kept in the list, not removed. It is marked with
            // status 0, its text is replaced by the returned message, and its delete action is
            // hidden.
            if (data.boolean) {
                comment.status = 0
                comment.comment = data.message
                comment.showDeleteAction = false
                // The position must still point to this comment's slot in model.comments, because
                // the update is written there without any check.
                model.comments[position] = comment
                model.postCommentResult.k(SuccessState(comment))
            } else {
                val t = ValdevelApp.getApplicationInstance().getString(
                    StringRes.error_message_something_went_wrong
                )
                model.postCommentResult.k(ErrorState(Throwable(t)))
            }
        }

        if (response is Failure) {
            val error = response.error
            model.postCommentResult.k(ErrorState(error.throwable))
        }

        if (response is Loading) {
            androidx.viewpager2.adapter.LoadingStates.postLoading(model.postCommentResult)
        }
    }
}
