/*
 * Wraps the held invoice fragment as a no-argument function, so its cancel step can be passed
 * wherever a () -> Unit is expected.
 */
package payment.qris.listeners

import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriInvoiceFragment

/**
 * Lambda that calls [BankRiauKepriInvoiceFragment.cancelInvoice].
 */
class ShowInvoiceCancel(private val fragment: BankRiauKepriInvoiceFragment) : () -> Unit {
    override fun invoke() {
        fragment.cancelInvoice()
    }
}
