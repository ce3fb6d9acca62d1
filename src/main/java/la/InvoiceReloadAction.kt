/*
 * Invoking this callback calls fetchInquiry on the ObraTixInvoiceFragment it holds.
 */
package la

import com.valdevel.feature_tax_object.ui.payment.qris.obraTix.ObraTixInvoiceFragment

internal class InvoiceReloadAction(private val fragment: ObraTixInvoiceFragment) : () -> Unit {
    override fun invoke() {
        fragment.fetchInquiry()
    }
}
