/*
 * Keeps QRIS payment navigation inside the WebView and manages the fragment's progress bar as
 * pages finish. Each finished page cancels the previous pending runnable and posts a new one after
 * 1000 ms. That runnable hides the bar unless the URL looks like a finish or redirect page. The
 * bar is also hidden at once after posting.
 */
package app.qris.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valdevel.feature_tax_object.ui.payment.qris.bankJateng.QRISBankJatengFragment

class QrisWebViewClient(private val fragment: QRISBankJatengFragment) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val uri = request.url
        // Loads every requested URL in this same view; returning true stops the system from
        // handling it elsewhere.
        view?.loadUrl(uri.toString())
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        try {
            // Removing the earlier callback means only the latest page's delayed check runs.
            fragment.pendingRunnable?.let { fragment.handler.removeCallbacks(it) }
            fragment.pendingRunnable = Runnable {
                // For a URL containing "transaction/finish", next is true and the runnable leaves
                // the bar untouched; for any other URL it sets GONE.
                val next = url?.contains("status/finish") == true ||
                url?.contains("transaction/finish") == true ||
                url?.contains("redirect") == true
                if (!next) {
                    fragment.binding.progressBar.visibility = android.view.View.GONE
                }
            }
            fragment.handler.postDelayed(fragment.pendingRunnable!!, 1000L)
            fragment.binding.progressBar.visibility = android.view.View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
