/*
 * Turns each state of the blog save into what the create form shows. Loading shows the notice
 * view, and every other state hides it first. Success marks a pending save before leaving the
 * screen. Error and empty both retry through validateAndSubmit on the same fragment, so every
 * retry checks the form again before sending.
 */
package db

import androidx.lifecycle.Observer
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.feature_utils.ui.blog.create.CreateBlogFragment

/**
 * The new blog's sending on the create form: once the server has it, the form closes and tells
 * the list it came from (CREATE_BLOG); an error or a lost connection offers to send again.
 */
class DetailObserver(private val fragment: CreateBlogFragment) : Observer<ViewState<BlogDomainDao>> {
    override fun onChanged(value: ViewState<BlogDomainDao>) {
        when (value) {
            is LoadingState -> fragment.showNoticeView()
            is SuccessState -> {
                fragment.hideNoticeView()
                // Set before navigateBack, so the flag is already in place as the screen leaves.
                fragment.hasPendingSave = true
                fragment.navigateBack()
            }
            is ErrorState -> {
                fragment.hideNoticeView()
                fragment.showErrorWithRetry(value.error) { CreateBlogFragment.validateAndSubmit(fragment) }
            }
            is EmptyState -> {
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet { CreateBlogFragment.validateAndSubmit(fragment) }
            }
        }
    }
}
