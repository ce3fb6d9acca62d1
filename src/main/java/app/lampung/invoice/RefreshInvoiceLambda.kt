/*
 * Zero-argument callback that keeps a fragment and asks it to request the invoice again each time
 * it is invoked.
 */
package app.lampung.invoice

import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungInvoiceFragment

class RefreshInvoiceLambda(
    val fragment: BankLampungInvoiceFragment,
) : Function0<Unit> {
    /** @see [BankLampungInvoiceFragment.requestInvoice] */
    override fun invoke() {
        fragment.requestInvoice()
    }
}
