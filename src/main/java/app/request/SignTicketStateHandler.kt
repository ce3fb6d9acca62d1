/*
 * Turns each ViewState into fragment UI. Loading shows the indicator, and every other state hides
 * it. A true BooleanDomainDao value resets the action form, shows a success sheet and refreshes. A
 * false value, an error or an empty state each offers a retry through a different action class,
 * yet all three classes only call executeAction.
 */
package app.request

import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment
import resources.R
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class SignTicketStateHandler(private val fragment: DetailRequestFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when {
            state is LoadingState<*> -> {
                fragment.showLoading()
            }
            state is SuccessState<*> -> {
                fragment.hideLoading()
                // The cast requires a BooleanDomainDao success value, and any other type throws
                // ClassCastException.
                if ((state.value as BooleanDomainDao).boolean) {
                    // The order is fixed: resetActionForm runs first, then the success sheet is
                    // shown, then refresh runs.
                    fragment.resetActionForm()
                    fragment.showSuccessSheet(
                        fragment.getString(R.string.congrats),
                        "${fragment.getString(R.string.initial)} ${fragment.getString(R.string.success)}"
                    )
                    fragment.refresh()
                } else {
                    // The failure message joins the initial and failed strings with a space,
                    // matching the success message built from the initial and success strings.
                    fragment.showErrorWithRetry(
                        Throwable("${fragment.getString(R.string.initial)} ${fragment.getString(R.string.failed)}"),
                        FragmentNavigateAction(fragment)
                    )
                }
            }
            state is ErrorState<*> -> {
                fragment.hideLoading()
                fragment.showErrorWithRetry(state.throwable, FragmentDismissAction(fragment))
            }
            state is EmptyState<*> -> {
                fragment.hideLoading()
                fragment.showNoConnectionSheet(FragmentRefreshAction2(fragment))
            }
        }
    }
}
