/*
 * Usable as a () -> Unit; every call reruns the held fragment's status load, exactly as
 * ConnectionRetryAction does.
 */
package actions

import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment

/** The retry of a failed QRIS invoice load: loads the invoice again. */
class InvoiceRetryAction(private val fragment: BankBJBInvoiceFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadBankBjbStatus()
    }
}
