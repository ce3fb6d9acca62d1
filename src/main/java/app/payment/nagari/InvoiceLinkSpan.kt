/*
 * Clickable text span that, when the notice is not already visible, shows it, cancels the
 * fragment's refresh callback and schedules a NagariInvoiceRunnable one second later.
 */
package app.payment.nagari

import android.text.style.ClickableSpan
import android.view.View
import com.valdevel.feature_tax_object.ui.payment.qris.selraVia.NagariInvoiceFragment

class InvoiceLinkSpan(private val fragment: NagariInvoiceFragment) : ClickableSpan() {

    companion object {
        const val UNSET = 0
    }

    override fun onClick(widget: View) {
        // Clicks while the notice is visible do nothing, so repeated taps do not queue extra
        // runnables.
        if (!fragment.isNoticeVisible()) {
            fragment.showNoticeView()
            val noticeHandler = fragment.mainHandler10
            fragment.refreshRunnable?.let {
                noticeHandler.removeCallbacks(it)
            }
            val timerHandler = fragment.timerHandler
            val action = NagariInvoiceRunnable(fragment, 1).also {
                fragment.pendingAction = it
            }
            timerHandler.postDelayed(action, 1000L)

        }
    }
}
