/*
 * Callback that, when invoked, makes the held ObraTixInvoiceFragment run fetchInvoice.
 */
package la

import com.valdevel.feature_tax_object.ui.payment.qris.obraTix.ObraTixInvoiceFragment

internal class InvoiceDismissAction(private val fragment: ObraTixInvoiceFragment) : () -> Unit {
    override fun invoke() {
        fragment.fetchInvoice()
    }
}
