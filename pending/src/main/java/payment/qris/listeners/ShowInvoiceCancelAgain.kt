/*
 * Function object that, when invoked, asks the held invoice fragment to cancel its invoice.
 */
package payment.qris.listeners

import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriInvoiceFragment

class ShowInvoiceCancelAgain(private val fragment: BankRiauKepriInvoiceFragment) : () -> Unit {
    override fun invoke() {
        fragment.cancelInvoice()
    }
}
