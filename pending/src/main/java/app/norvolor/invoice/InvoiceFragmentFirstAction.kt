/*
 * Wraps NorvoLorInvoiceFragment.requestTaxPayment as a no-argument function value for places
 * expecting a () -> Unit.
 */
package app.norvolor.invoice

import com.valdevel.feature_tax_object.ui.payment.qris.norvoLor.NorvoLorInvoiceFragment

class InvoiceFragmentFirstAction(val fragment: NorvoLorInvoiceFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.requestTaxPayment()
    }
}
