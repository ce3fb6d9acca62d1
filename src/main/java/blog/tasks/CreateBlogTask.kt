/*
 * Submits a new blog built from a category position, title, content, tags and thumbnails, and
 * reports the result on detailLiveData. It posts a loading state, resolves the category id, and
 * passes the fields to the repository's getKelurahansFiltered. It then posts success with the
 * returned blog, the failure's throwable, or an empty state for a Loading result.
 */
package blog.tasks

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import result.Failure
import result.Loading
import result.Success
import result.Result
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.feature_utils.ui.blog.BlogViewModel

class CreateBlogTask(
    private val viewModel: BlogViewModel,
    private val categoryIndex: Int,
    private val title: String,
    private val content: String,
    private val tags: ArrayList<String>,
    private val thumbnails: String
) {

    suspend fun execute() {
        viewModel.detailLiveData.postValue(LoadingState())

        // categoryIndex must fall inside the loaded categories list; an out-of-range index throws
        // before any repository call.
        val categoryId = viewModel.categories[categoryIndex].id
        val result = viewModel.repository.getKelurahansFiltered(
            categoryId, title, content, tags, thumbnails
        ) as Result<BlogDomainDao>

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
