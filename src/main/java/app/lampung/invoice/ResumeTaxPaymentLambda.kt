/*
 * Zero-argument callback that keeps a fragment and, when invoked, has it request the tax payment
 * again.
 */
package app.lampung.invoice

import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungInvoiceFragment

class ResumeTaxPaymentLambda(
    val fragment: BankLampungInvoiceFragment,
) : Function0<Unit> {
    /** @see [BankLampungInvoiceFragment.requestTaxPayment] */
    override fun invoke() {
        fragment.requestTaxPayment()
    }
}
