/*
 * Wraps NorvoLorInvoiceFragment.requestTaxPayment as a no-argument function value, doing exactly
 * what InvoiceFragmentFirstAction does.
 */
package app.norvolor.invoice

import com.valdevel.feature_tax_object.ui.payment.qris.norvoLor.NorvoLorInvoiceFragment

class InvoiceFragmentSecondAction(val fragment: NorvoLorInvoiceFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.requestTaxPayment()
    }
}
