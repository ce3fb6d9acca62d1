/*
 * Wraps NorvoLorInvoiceFragment.observeQrisInvoice as a no-argument function value, doing exactly
 * what InvoiceFragmentFourthAction does.
 */
package app.norvolor.invoice

import com.valdevel.feature_tax_object.ui.payment.qris.norvoLor.NorvoLorInvoiceFragment

class InvoiceFragmentThirdAction(val fragment: NorvoLorInvoiceFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.observeQrisInvoice()
    }
}
