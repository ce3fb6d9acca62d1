/*
 * Callback that, when invoked, makes the held ObraTixInvoiceFragment run fetchInquiry.
 */
package la

import com.valdevel.feature_tax_object.ui.payment.qris.obraTix.ObraTixInvoiceFragment

internal class InvoiceRefreshAction(private val fragment: ObraTixInvoiceFragment) : () -> Unit {
    override fun invoke() {
        fragment.fetchInquiry()
    }
}
