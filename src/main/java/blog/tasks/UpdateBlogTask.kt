/*
 * Sends changes to an existing blog, identified by blogId, with its category, text, tags, publish
 * status and thumbnails, and reports the outcome on detailLiveData. The steps match
 * CreateBlogTask, except that the repository call is getBlogs and its success data is posted as it
 * is.
 */
package blog.tasks

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import result.Failure
import result.Loading
import result.Success
import com.valdevel.feature_utils.ui.blog.BlogViewModel

class UpdateBlogTask(
    private val viewModel: BlogViewModel,
    private val blogId: Int,
    private val categoryIndex: Int,
    private val title: String,
    private val content: String,
    private val tags: ArrayList<String>,
    private val publishStatus: Int,
    private val thumbnails: String
) {

    suspend fun execute() {
        viewModel.detailLiveData.postValue(LoadingState())

        // The position is mapped to an id through the cached categories, so CallCategoryTask must
        // have filled them first, or the lookup throws.
        val categoryId = viewModel.categories[categoryIndex].id
        val result = viewModel.repository.getBlogs(
            blogId, categoryId, title, content, tags, publishStatus, thumbnails
        )

        when (result) {
            is Success -> {
                val data = result.data
                viewModel.detailLiveData.postValue(SuccessState(data))
            }
            is Failure -> {
                val error = result.error
                viewModel.detailLiveData.postValue(ErrorState(error.throwable))
            }
            is Loading -> {
                viewModel.detailLiveData.postValue(EmptyState())
            }
        }
    }
}
