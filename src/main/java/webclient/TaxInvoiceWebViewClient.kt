/*
 * Drives the invoice fragment's loading and no-connection views from WebView callbacks, finding
 * those views by id in the fragment's view each time.
 */
package webclient

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import co.id.valdevel.installer_smartgov_lite.R
import com.valdevel.feature_tax_object.ui.payment.invoice.TaxInvoiceFragment

/**
 * The invoice page's client: the loading bar hides when the page has loaded, and a page that
 * can't be loaded gives the no-connection view with its reload button.
 */
class TaxInvoiceWebViewClient(private val fragment: TaxInvoiceFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        // When the fragment has no view, the ?. chain skips the update.
        fragment.view?.findViewById<View>(R.id.pb_loading)?.visibility = View.GONE
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only a failure of the page itself swaps in the no-connection view; a failing image or
        // script inside the page is ignored.
        if (request.isForMainFrame) {
            view.visibility = View.GONE
            fragment.view?.findViewById<View>(R.id.pb_loading)?.visibility = View.GONE
            fragment.view?.findViewById<View>(R.id.ll_no_connection)?.visibility = View.VISIBLE
        }
    }
}
