/*
 * Runnable run by the ObraTix invoice fragment. Action 0 only repeats fetchInvoice. Any other
 * action cancels the fragment's pending callback, blanks the bill, merchant, NMID, expiry and
 * status views, clears invoiceDao, and then calls fetchInquiry.
 */
package invoice

import com.valdevel.feature_tax_object.ui.payment.qris.obraTix.ObraTixInvoiceFragment

/**
 * The ObraTix QRIS page's timed task: action 0 asks for the invoice again (its state once a
 * minute); any other action clears the page and loads the bill's inquiry again (the "already
 * paid" link).
 */
class InvoiceRefreshRunnable(val fragment: ObraTixInvoiceFragment, val action: Int) : Runnable {
    override fun run() {
        if (action == 0) {
            fragment.fetchInvoice()
            return
        }
        // Removing the pending callback first stops a queued task from firing on the emptied page.
        fragment.pendingCallback?.let { fragment.callbackHandler.removeCallbacks(it) }
        fragment.binding.nomorTagihanText.text = null
        fragment.binding.billNumberLayout.visibility = android.view.View.GONE
        fragment.binding.merchantNameText.text = null
        fragment.binding.nmidText.text = null
        fragment.binding.expiredText.text = null
        fragment.binding.statusText.text = null
        fragment.invoiceDao = null
        fragment.fetchInquiry()
    }
}
