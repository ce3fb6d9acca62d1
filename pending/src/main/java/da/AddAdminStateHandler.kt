/*
 * Turns each ViewState from the add-admin flow into calls on the fragment. Loading only calls
 * showNoticeView; every other handled state first calls hideNoticeView and then reacts in its own
 * way.
 */
package da

import app.resource.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class AddAdminStateHandler(private val fragment: SolmeDorFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                // Any ViewState subtype not listed here falls through with no call on the
                // fragment.
                fragment.showNoticeView()
            }

            is SuccessState -> {
                fragment.hideNoticeView()
                fragment.showContent()

                // Show success message
                fragment.showSuccessSheet(
                    title = fragment.getString(AppStringRes.add_admin_success),
                    message = fragment.getString(AppStringRes.add_admin_success_desc)
                )
            }

            is ErrorState -> {
                fragment.hideNoticeView()
                // The retry callback, ResetFormAction, runs validateAndAddAdmin again on this same
                // fragment.
                fragment.showErrorWithRetry(state.throwable, ResetFormAction(fragment))
            }

            is EmptyState -> {
                fragment.hideNoticeView()
                // ClearFormAction is handed over here and makes the same validateAndAddAdmin call
                // as ResetFormAction.
                fragment.showNoConnectionSheet(ClearFormAction(fragment))
            }
        }
    }
}
