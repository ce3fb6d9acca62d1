/*
 * Applies inquiry ViewState updates to the fragment. Loading switches the four views directly
 * through the binding, and the other states pass a flag to setInquiryMode.
 */
package da

import android.view.View
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class InquiryStateHandler(private val fragment: SolmeDorFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                // Only loadingView stays visible, while the content, error and empty views are
                // hidden.
                fragment.binding.loadingView.visibility = View.VISIBLE
                fragment.binding.contentView.visibility = View.GONE
                fragment.binding.errorView.visibility = View.GONE
                fragment.binding.emptyView.visibility = View.GONE
            }

            is SuccessState -> {
                fragment.setInquiryMode(true)
            }

            is ErrorState -> {
                // Error and empty are handled the same way: both pass false, and only success
                // passes true.
                fragment.setInquiryMode(false)
            }

            is EmptyState -> {
                fragment.setInquiryMode(false)
            }
        }
    }
}
