/*
 * Callback with no arguments that makes the fragment's view model load the page starting at the
 * number of blogs already paged in.
 */
package blog.tasks

import com.valdevel.feature_utils.ui.blog.BlogFragment
import com.valdevel.feature_utils.ui.blog.BlogViewModel

class BlogFragmentCountUpdater (private val fragment: BlogFragment) : () -> Unit {

    override fun invoke() {
        val viewModel: BlogViewModel = fragment.viewModel
        // Next page starts after the blogs already shown
        val count = viewModel.pageBlogs.size

        viewModel.loadPage(count)
    }
}
