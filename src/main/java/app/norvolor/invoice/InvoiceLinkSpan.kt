/*
 * Clickable text span that acts on its fragment only while isNoticeVisible is false. In that case
 * it shows the notice and cancels any expiryRunnable on expiryHandler. It then schedules a new
 * BankInvoiceRunnable on pendingHandler one second later.
 */
package app.norvolor.invoice

import android.text.style.ClickableSpan
import android.view.View
import com.valdevel.feature_tax_object.ui.payment.qris.norvoLor.NorvoLorInvoiceFragment

class InvoiceLinkSpan(val fragment: NorvoLorInvoiceFragment) : ClickableSpan() {

    override fun onClick(view: View) {

        // Taps while the notice is already visible are ignored, so no extra runnable is posted.
        if (!fragment.isNoticeVisible) {
            fragment.showNoticeView()

            val expiryRunnable = fragment.expiryRunnable
            if (expiryRunnable != null) {
                fragment.expiryHandler.removeCallbacks(expiryRunnable)
            }

            // The runnable is stored in fragment.pendingRunnable before posting, so the fragment
            // keeps a reference to the one now queued.
            val pendingRunnable = BankInvoiceRunnable(fragment, 1)
            fragment.pendingRunnable = pendingRunnable
            fragment.pendingHandler.postDelayed(pendingRunnable, 1000L)
        }
    }

}
