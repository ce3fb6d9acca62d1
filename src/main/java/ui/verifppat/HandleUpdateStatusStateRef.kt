/*
 * Maps each view state of a status update to the detail fragment's UI, hiding the notice view for
 * every state but loading. Success shows the congratulation sheet with the status-changed text,
 * while error and empty states show the throwable with a retry or the no-connection sheet, each
 * retry calling the fragment's validateForm again.
 */
package ui.verifppat

import app.resources.R
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.DetailVerifPPATFragment

internal class HandleUpdateStatusStateRef(private val fragment: DetailVerifPPATFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState<*> -> fragment.showNoticeView()
            is SuccessState<*> -> {
                fragment.hideNoticeView()
                fragment.hasError = true
                fragment.showSuccessSheet(
                    fragment.getString(R.string.congrats),
                    fragment.getString(R.string.status_changed_successfully)
                )
            }
            is ErrorState<*> -> {
                fragment.hideNoticeView()
                fragment.showErrorWithRetry(state.throwable, DetailVerifValidateFormAction3(fragment))
            }
            is EmptyState<*> -> {
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet(DetailVerifValidateFormAction4(fragment))
            }
        }
    }
}
