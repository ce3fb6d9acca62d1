/*
 * A no-argument callback that, on each invoke, runs a new CallCategoryTask through the fragment
 * view model's executeUseCase.
 */
package db

import blog.tasks.CallCategoryTask
import com.valdevel.feature_utils.ui.blog.create.CreateBlogFragment

/** Fetches the blog form's categories again, after an error or with the connection back. */
class RetryAction(private val fragment: CreateBlogFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.executeUseCase { CallCategoryTask(viewModel).execute() }
    }
}
