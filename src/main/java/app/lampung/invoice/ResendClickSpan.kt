/*
 * Clickable text span that acts only while the fragment's notice is hidden. A tap shows the
 * notice, removes any expiry runnable still queued on the expiry handler and posts a new
 * ExpiryRunnable one second later.
 */
package app.lampung.invoice

import android.text.style.ClickableSpan
import android.view.View

import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungInvoiceFragment
import invoice.ExpiryRunnable

class ResendClickSpan(
    val fragment: BankLampungInvoiceFragment,
) : ClickableSpan() {
    override fun onClick(view: View) {
        // Taps made while the notice is visible are ignored.
        if (!fragment.isNoticeVisible()) {
            fragment.showNoticeView()
            fragment.expiryRunnable?.let(fragment.expiryHandler::removeCallbacks)
            val runnable = ExpiryRunnable(fragment, 1)
            // Keeping the runnable on the fragment lets later code find it and cancel it.
            fragment.pendingRunnable = runnable
            fragment.pendingHandler.postDelayed(
                runnable,
                1000L
            )
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
