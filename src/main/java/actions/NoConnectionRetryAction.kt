/*
 * A () -> Unit whose every call runs the held fragment's loadTaxPayment, the same step
 * LoadRetryAction takes for a failed load.
 */
package actions

import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment

/** The retry of the no-connection sheet of a bill load: loads the bill again. */
class NoConnectionRetryAction(private val fragment: BankBJBInvoiceFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadTaxPayment()
    }
}
