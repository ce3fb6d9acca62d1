/*
 * Zero-argument callback that keeps a fragment and, when invoked, has it request the invoice
 * again.
 */
package app.lampung.invoice

import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungInvoiceFragment

class ResumeInvoiceLambda(
    val fragment: BankLampungInvoiceFragment,
) : Function0<Unit> {
    /** @see [BankLampungInvoiceFragment.requestInvoice] */
    override fun invoke() {
        fragment.requestInvoice()
    }
}
