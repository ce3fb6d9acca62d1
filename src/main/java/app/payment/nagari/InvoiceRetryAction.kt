/*
 * Invoking this function retries by calling fetchTaxPayment on the fragment it was built with.
 */
package app.payment.nagari

import com.valdevel.feature_tax_object.ui.payment.qris.selraVia.NagariInvoiceFragment

class InvoiceRetryAction(private val fragment: NagariInvoiceFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.fetchTaxPayment()
    }
}
