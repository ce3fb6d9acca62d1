/*
 * Runs TaxPaymentFragment.submitPayment again; InquiryStateHandler uses it as the error-retry
 * action.
 */
package app.taxpayment

import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment

class ReloadAction(private val fragment: TaxPaymentFragment) : () -> Unit {
    override fun invoke() {
        TaxPaymentFragment.submitPayment(fragment)
    }
}
