/*
 * Loads the blog list for the area saved in preferences and publishes the outcome on the view
 * model's blogsLiveData. It posts a loading state, reads the stored area JSON, and stops with a
 * generic error state if that is missing or cannot be parsed. On success it replaces blogs and
 * sourceBlogs with the fetched data and empties pageBlogs, so loadPage(0) restarts paging from the
 * first item.
 */
package blog.tasks

import android.text.TextUtils
import app.prefs.PreferenceHelper
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import result.Failure
import result.Loading
import result.Success
import result.Result
import com.valdevel.domain_utils.data.BlogDomainDao
import res.R
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_utils.ui.blog.BlogViewModel
import kotlinx.coroutines.delay

class CallBlogTask(
    private val viewModel: BlogViewModel,
    private val forceRefresh: Boolean
) {

    suspend fun execute() {
        viewModel.blogsLiveData.postValue(LoadingState())
        delay(100)

        val selectedAreaStr = PreferenceHelper.getString("SELECTED_AREA")

        // A parse exception is printed and turned into null, so it takes the same error path as an
        // empty preference.
        var domain: LocalGovtDomainDao? = if (!TextUtils.isEmpty(selectedAreaStr)) {
            try {
                ValdevelApp.gson.fromJson(selectedAreaStr, LocalGovtDomainDao::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        if (domain == null) {
            viewModel.blogsLiveData.postValue(ErrorState(
                Throwable(ValdevelApp.applicationInstance.getString(R.string.error_message_something_went_wrong_please_try_again))
            ))
            return
        }

        val result = viewModel.repository.getBlogsPage(100, domain.kabupatenKotaId, forceRefresh) as Result<List<BlogDomainDao>>
        when (result) {
            is Success -> {
                val data = result.data
                viewModel.blogs.clear()
                viewModel.sourceBlogs.clear()
                viewModel.pageBlogs.clear()

                viewModel.blogs.addAll(data)
                viewModel.sourceBlogs.addAll(data)
                viewModel.loadPage(0)
            }
            is Failure -> {
                val error = result.error
                viewModel.blogsLiveData.postValue(ErrorState(error.throwable))
            }
            is Loading -> {
                // A Loading result is shown as an empty state, not as a second loading state.
                viewModel.blogsLiveData.postValue(EmptyState())
            }
        }
    }
}
