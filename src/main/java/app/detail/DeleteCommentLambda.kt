/*
 * A suspend callback that deletes one comment through the data source and reports progress and
 * outcome on commentState. It posts loading, suspends for 100 ms, then calls the data source. On a
 * true BooleanDomainDao it rewrites the comment in place, stores it back at its position and posts
 * success. A false result, a Failure or a Loading result posts an error or loading state instead.
 */
package app.detail

import kotlinx.coroutines.delay
import androidx.viewpager2.adapter.LoadingStates
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import r4.Failure
import r4.Loading
import r4.Success
import app.resources4.ErrorState
import app.resources4.SuccessState
import app.res.ids.StringRes

class DeleteCommentLambda(
    private val model: DetailMyRequestViewModel,
    private val commentDao: CommentDomainDao,
    private val position: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        LoadingStates.postLoading(model.commentState)
        delay(100L)
        val result = model.dataSource.deleteComment(commentDao)

        if (result is Success) {
            val dao = result.value as BooleanDomainDao
            // A Success whose boolean is false is still reported as an error, with a generic
            // message taken from application resources.
            if (dao.boolean) {
                // The comment gets status 0, its text becomes the message returned with the
                // result, and its delete action is hidden, so the stored item no longer offers
                // deletion.
                commentDao.status = 0
                commentDao.comment = dao.message
                commentDao.showDeleteAction = false
                model.comments[position] = commentDao
                model.commentState.k(SuccessState(commentDao))
            } else {
                model.commentState.k(ErrorState(Throwable(ValdevelApp.applicationInstance.getString(StringRes.error_message_something_went_wrong))))
            }
        }

        if (result is Failure) {
            model.commentState.k(ErrorState(result.error.throwable))
        }

        if (result is Loading) {
            LoadingStates.postLoading(model.commentState)
        }
    }
}
