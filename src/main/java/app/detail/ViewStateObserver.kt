/*
 * Observes the result of a cancel request and reacts on the detail fragment: a true response shows
 * a success sheet and reloads the user profile, a false one shows the response's message, an error
 * shows a generic error and an empty state a no-connection sheet.
 */
package app.detail

import androidx.lifecycle.Observer
import com.valdevel.component_base_domain.BooleanDomainDao
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_garrodor.R
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class ViewStateObserver<T>(private val fragment: DetailMyRequestFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Any value that is not a ViewState makes this cast throw.
        val state = value as ViewState<*>
        when (state) {
            is LoadingState<*> -> {
                // No action needed for loading
            }

            is SuccessState<*> -> {
                // The success data must be a BooleanDomainDao, otherwise the cast throws.
                val response = state.data as BooleanDomainDao

                if (response.boolean) {
                    fragment.showSuccessSheet(
                        title = fragment.getString(R.string.canceling_success),
                        description = fragment.getString(R.string.queue_do_cancel),
                    )
                    fragment.loadUserProfile()
                } else {
                    fragment.showMessage(response.message)
                }
            }

            is ErrorState<*> -> {
                // Both the error and empty cases retry through RefreshDetailAction2 on the same
                // fragment.
                fragment.showGenericError(null, RefreshDetailAction2(fragment))
            }

            is EmptyState<*> -> {
                fragment.showNoConnectionSheet(onRetry = RefreshDetailAction2(fragment))
            }
        }
    }
}
