/*
 * Holds one fragment reference and, each time it is invoked, delegates to the fragment's retry
 * step with no return value.
 */
package payment.qris.listeners

import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriInvoiceFragment

/**
 * Lambda that calls [BankRiauKepriInvoiceFragment.retryInvoice].
 */
class ShowInvoiceRetryAgain(private val fragment: BankRiauKepriInvoiceFragment) : () -> Unit {
    override fun invoke() {
        fragment.retryInvoice()
    }
}
