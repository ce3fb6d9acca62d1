/*
 * Wraps the held invoice fragment as a () -> Unit that triggers its invoice retry.
 */
package payment.qris.listeners

import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriInvoiceFragment

class ShowInvoiceRetry(private val fragment: BankRiauKepriInvoiceFragment) : () -> Unit {
    override fun invoke() {
        fragment.retryInvoice()
    }
}
