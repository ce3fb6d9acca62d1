package payment.qris.listeners

import android.text.style.ClickableSpan
import android.view.View
import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriInvoiceFragment

/**
 * A [ClickableSpan] that shows the fragment's notice view, cancels a pending
 * refresh and schedules a new one after one second.
 */
class InvoiceLinkSpan(private val fragment: BankRiauKepriInvoiceFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        // Only acts while the notice is hidden, so clicks once it shows schedule nothing new.
        if (!fragment.isNoticeVisible) {
            fragment.showNoticeView()
            if (fragment.refreshRunnable != null) {
                fragment.handler.removeCallbacks(fragment.refreshRunnable!!)
            }
            fragment.pendingRunnable = InvoiceRefreshRunnable(fragment, 1)
            // The new refresh runs 1000 ms after the click.
            fragment.mainHandler.postDelayed(fragment.pendingRunnable!!, 1000)
        }
    }
}
