/*
 * WebView client for the FAQ screen. After each page load it hides parts of the page with
 * JavaScript, then shows either the web view or the no-connection layout depending on current
 * connectivity. It also loads every clicked link inside the same web view.
 */
package faq.webview

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valdevel.feature_utils.ui.faq.FaqFragment
import app.files.NetworkUtils

class FaqWebViewClient(
    private val fragment: FaqFragment
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        try {
            // Hide the page header and the sixth home section inside the embedded page
            view.evaluateJavascript(
                "document.getElementsByClassName('header-cover')[0].style.display='none';",
                null
            )
            view.evaluateJavascript(
                "document.getElementById('home-section6').style.display='none';",
                null
            )

            // The progress bar is hidden in both branches. The try block catches Kotlin exceptions
            // raised while reaching the binding or context.
            if (fragment.binding.webView != null) {
                if (NetworkUtils.isOnline(fragment.context)) {
                    fragment.binding.webView.visibility = View.VISIBLE
                    fragment.binding.noConnectionLayout.visibility = View.GONE
                } else {
                    fragment.binding.webView.visibility = View.GONE
                    fragment.binding.noConnectionLayout.visibility = View.VISIBLE
                }
                fragment.binding.progressBar.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val url = request.url
        view?.loadUrl(url.toString())
        // Returning true stops the WebView's own handling, and the explicit loadUrl above loads
        // the URL in this view. Nothing loads when view is null.
        return true
    }
}
