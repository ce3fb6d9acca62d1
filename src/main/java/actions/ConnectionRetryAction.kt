/*
 * Usable anywhere a () -> Unit is taken; each invocation reruns the held fragment's status load,
 * the same call InvoiceRetryAction makes.
 */
package actions

import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment

/** The retry of the connection error of a QRIS invoice load: loads the invoice again. */
class ConnectionRetryAction(private val fragment: BankBJBInvoiceFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadBankBjbStatus()
    }
}
