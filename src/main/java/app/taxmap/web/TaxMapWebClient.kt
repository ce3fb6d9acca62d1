/*
 * Drives the fragment's progress bar and no-connection view from the WebView's load callbacks. The
 * views are found by id under the fragment's root on each callback.
 */
package app.taxmap.web

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import co.id.valdevel.installer_smartgov_lite.R
import com.valdevel.feature_tax_object.ui.TaxMapFragment

/**
 * The tax map page's client: the loading bar shows while a page loads, and a page that can't be
 * loaded gives the no-connection view with its reload button.
 */
class TaxMapWebClient(private val fragment: TaxMapFragment) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        // fragment.view is null once the fragment's view is gone, so a callback that arrives late
        // changes nothing.
        fragment.view?.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        fragment.view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only the page itself failing counts, not one of its parts.
        if (request.isForMainFrame) {
            // This client never makes the WebView visible again, so whatever reloads the page has
            // to.
            view.visibility = View.GONE
            fragment.view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
            fragment.view?.findViewById<View>(R.id.ll_no_connection)?.visibility = View.VISIBLE
        }
    }
}
