/*
 * A click span bound to the invoice fragment: a click while its notice view is hidden shows that
 * view, cancels the pending refresh, records a reset task as the fragment's pending runnable and
 * posts it one second later.
 */
package actions

import android.text.style.ClickableSpan
import android.view.View
import app.payment.listeners.BankBjbInvoiceResetTask
import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment

/**
 * The "already paid" link of the QRIS page: unless a load is showing, the pending refresh is
 * dropped and the page is cleared and loaded again a second later (BankBjbInvoiceResetTask 1).
 */
class ResetStatusSpan(private val fragment: BankBJBInvoiceFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        if (!fragment.isNoticeVisible) {
            fragment.showNoticeView()
            // A null refreshRunnable leaves expiryHandler untouched.
            fragment.refreshRunnable?.let { fragment.expiryHandler.removeCallbacks(it) }
            val reset = BankBjbInvoiceResetTask(fragment, 1)
            fragment.pendingRunnable = reset
            fragment.pendingHandler.postDelayed(reset, 1000L)
        }
    }
}
