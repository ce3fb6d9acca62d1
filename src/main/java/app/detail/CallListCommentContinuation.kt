/*
 * Loads the next page of comments for a request and merges it into the view model's comments list,
 * reporting loading, success or error through commentResultState. The page offset comes from the
 * number of comments already loaded.
 */
package app.detail

import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay
import resource.Failure
import resource.Loading
import resource.Success

internal suspend fun DetailMyRequestViewModel.callListCommentContinuation(id: Int) {
    // Only comments with a non-null id of zero or more count; ids 5, 7, null and -1 give an offset
    // of 2.
    val concat = comments.filter { (it.id ?: -1) > -1 }
    val index = concat.size
    commentResultState.k(LoadingState())
    delay(100)
    when (val result = dataSource.loadComments(index, id, true)) {
        is Success -> {
            val data = result.data
            // Comments with id -1 are replaced by the loaded ones
            val removeData = comments.filter { it.id == -1 }
            comments.removeAll(removeData)
            val filteredComment = data.comments.toMutableList()
            // Loaded comments equal to ones already in the list are dropped, so only new ones are
            // appended.
            filteredComment.removeAll(comments)
            comments.addAll(filteredComment)
            commentResultState.k(SuccessState(data = data))
        }

        is Failure -> {
            commentResultState.k(ErrorState(throwable = result.error.throwable))
        }

        is Loading -> LoadingStates.postLoading(commentResultState)
    }
}
