/*
 * Clickable span that, when the fragment's notice is hidden, shows it, removes the fragment's
 * pendingRefresh from mainHandler9 and posts a new InvoiceRefreshRunnable on callbackHandler after
 * 1000 ms.
 */
package la

import android.text.style.ClickableSpan
import android.view.View

import com.valdevel.feature_tax_object.ui.payment.qris.obraTix.ObraTixInvoiceFragment
import invoice.InvoiceRefreshRunnable

internal class ResendCodeSpan(
    private val fragment: ObraTixInvoiceFragment
) : ClickableSpan() {

    companion object {
        private const val DEFAULT_FLAGS = 0
    }

    override fun onClick(v: View) {
        // Clicks while the notice is showing are ignored.
        if (!fragment.isNoticeVisible()) {
            fragment.showNoticeView()

            // Remove any existing pending callback
            fragment.pendingRefresh?.let {
                fragment.mainHandler9.removeCallbacks(it)
            }

            // Create ONE instance and reuse it
            val task = InvoiceRefreshRunnable(fragment, 1)

            fragment.pendingCallback = task
            fragment.callbackHandler.postDelayed(task, 1000)
        }
    }
}
