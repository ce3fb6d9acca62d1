/*
 * Fetches the next page of comments for request id, appending to model.comments. The skip is the
 * count of comments the server already holds. It posts LoadingState, waits 100 ms and fetches with
 * canSubmitComment false. On success it drops local placeholder comments, whose id is -1, and adds
 * only fetched comments that are not already in the list.
 */
package app.request

import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay
import java.util.ArrayList

suspend fun callListCommentCoroutine(
    model: DetailRequestViewModel,
    id:Int
)
{
    // Only comments already stored on the server (id > -1) count towards the skip offset
    val comments = model.comments
    val valid = comments.filter {
        it.id?.let { idSecondary ->
            idSecondary > -1
        } == true
    }
    // Example: ids 5, 7, -1 and null give a skip of 2.
    val skip = valid.size

    model.commentResult.k(LoadingState())

    delay(100)
    val canSubmitComment = false
    val result = model.requestRepository.fetchComments(skip,id,canSubmitComment)

    if (result is Success)
    {
        val data = result.data
        val temps = model.comments.filter {
            it.id == -1
        }
        // Placeholders are removed before merging, so they never stay next to the server copies.
        model.comments.removeAll(temps)

        val tempUniques = ArrayList<CommentDomainDao>(data.comments)
        // Duplicates are detected through CommentDomainDao equality. Fetched items that are equal
        // to existing ones are dropped.
        tempUniques.removeAll(model.comments)
        model.comments.addAll(tempUniques)

        model.commentResult.k(SuccessState(data))
    }

    if (result is Failure)
    {
        val errorValue = result.error
        model.commentResult.k(ErrorState(errorValue.throwable))
    }


    if (result is Loading) {
        androidx.viewpager2.adapter.LoadingStates.postLoading(model.commentResult)
    }
}
