/*
 * Runs TaxPaymentFragment.submitPayment again; InquiryStateHandler gives it to the no-connection
 * sheet.
 */
package app.taxpayment

import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment

class RefreshAction(private val fragment: TaxPaymentFragment) : () -> Unit {
    override fun invoke() {
        TaxPaymentFragment.submitPayment(fragment)
    }
}
