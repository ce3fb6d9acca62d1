/*
 * Maps each ViewState from the inquiry flow onto the payment fragment's screen. Loading shows the
 * notice view, while success, error and empty states hide it and clear isSubmitting. On success
 * the returned inquiry is stored and handed to BasePaymentFragment.loadInquiry. Error and empty
 * states instead offer a retry that runs submitPayment again.
 */
package app.taxpayment

import android.view.View
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment
import endpoints.ApiEndpoints
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import app.files.AutoCompleteHistory

class InquiryStateHandler(private val receiver: TaxPaymentFragment) :
    (ViewState<*>) -> Unit {
    override fun invoke(viewState: ViewState<*>) {
        val state = viewState
        val fragment = receiver as TaxPaymentFragment
        if (state is LoadingState<*>) {
            fragment.showNoticeView()
        } else if (state is SuccessState<*>) {
            fragment.hideNoticeView()
            fragment.isSubmitting = false
            fragment.inquiry = state.value as InquiryDomainDao?
            if (fragment.inquiry != null) {
                // The first visible input, checked in the order code, number, identity, npwpd,
                // decides the URL and origin and has its text saved to autocomplete history. If
                // the npwpd input is visible, or no input is visible, the defaults are kept.
                var url = ApiEndpoints.defaultUrl
                var origin = ApiEndpoints.defaultOrigin
                if (fragment.binding.codeInput
                        .visibility == View.VISIBLE
                ) {
                    url = ApiEndpoints.codeUrl
                    origin = ApiEndpoints.codeOrigin
                    AutoCompleteHistory().saveHistory(fragment.binding.codeInput)
                } else if (fragment.binding.numberInput
                        .visibility == View.VISIBLE
                ) {
                    url = ApiEndpoints.taxObjectUrl
                    origin = ApiEndpoints.numberOrigin
                    AutoCompleteHistory().saveHistory(fragment.binding.numberInput)
                } else if (fragment.binding.identityLayout
                        .visibility == View.VISIBLE
                ) {
                    url = ApiEndpoints.taxObjectUrl
                    origin = ApiEndpoints.identityOrigin
                    AutoCompleteHistory().saveHistory(fragment.binding.identityInput)
                } else if (fragment.binding.npwpdLayout
                        .visibility == View.VISIBLE
                ) {
                    AutoCompleteHistory().saveHistory(fragment.binding.npwpdInput)
                }
                BasePaymentFragment.loadInquiry(
                    fragment,
                    fragment.inquiry,
                    ArrayList(),
                    url,
                    origin
                )
            }
        } else if (state is ErrorState<*>) {
            fragment.hideNoticeView()
            fragment.isSubmitting = false
            // The throwable is shown with a retry button that calls submitPayment again through
            // ReloadAction.
            var reloadAction = ReloadAction(fragment)
            fragment.showErrorWithRetry(
                state.throwable,
                reloadAction
            )
        } else if (state is EmptyState<*>) {
            fragment.hideNoticeView()
            fragment.isSubmitting = false
            // An empty state is shown as a no-connection sheet, and the sheet's refresh runs
            // submitPayment again.
            var refreshAction = RefreshAction(fragment)
            fragment.showNoConnectionSheet(refreshAction)
        }
    }
}
