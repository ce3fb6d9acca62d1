/*
 * Every invocation of this () -> Unit calls the held fragment's loadTaxPayment, the same step
 * NoConnectionRetryAction takes.
 */
package actions

import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment

/** The retry of a failed bill load: loads the bill again. */
class LoadRetryAction(private val fragment: BankBJBInvoiceFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadTaxPayment()
    }
}
