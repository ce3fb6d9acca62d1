/*
 * Turns each ViewState of the detail action into fragment UI. Loading shows the notice view.
 * Success sets resultPending and shows a success sheet, error offers a retry, and empty shows a
 * no-connection sheet; all three of these hide the notice view first.
 */
package t9

import app.resources.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.DetailVerifOPWPFragment

class DetailStateHandler(
    private val fragment: DetailVerifOPWPFragment
) : Function1<ViewState<*>, Unit> {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                fragment.showNoticeView()
            }
            is SuccessState -> {
                fragment.hideNoticeView()
                // The resultPending flag is set before the success sheet appears.
                fragment.resultPending = true
                
                fragment.showSuccessSheet(
                    fragment.getString(AppStringRes.congrats),
                    fragment.getString(AppStringRes.status_changed_successfully)
                )
            }
            is ErrorState -> {
                fragment.hideNoticeView()
                // Both the error retry here and the empty-state refresh below call
                // submitVerification, not loadDetailData.
                fragment.showErrorWithRetry(state.throwable, DetailReloadAction(fragment))
            }
            is EmptyState -> {
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet(DetailRefreshAction(fragment))
            }
        }
    }
}
