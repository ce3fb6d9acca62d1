/*
 * Fetches blog categories from the view model's repository and reports them on categoriesLiveData,
 * after first posting a loading state. On success the categories list is replaced in place;
 * CreateBlogTask and UpdateBlogTask look categories up in it by position. A failure posts the
 * error's throwable, and a Loading result posts an empty state.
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

class CallCategoryTask(private val viewModel: BlogViewModel) {

    suspend fun execute() {
        viewModel.categoriesLiveData.postValue(LoadingState())

        val result = viewModel.repository.getBlogCategories()
        when (result) {
            is Success -> {
                val data = result.data
                viewModel.categories.clear()
                viewModel.categories.addAll(data)
                viewModel.categoriesLiveData.postValue(SuccessState(data))
            }
            is Failure -> {
                val error = result.error
                viewModel.categoriesLiveData.postValue(ErrorState(error.throwable))
            }
            is Loading -> {
                viewModel.categoriesLiveData.postValue(EmptyState())
            }
        }
    }
}
