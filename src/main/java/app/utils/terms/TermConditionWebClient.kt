/*
 * Keeps every link inside this WebView, and after each page load runs scripts that hide parts of
 * the page. It then shows either the page or the fragment's error view, depending on connectivity,
 * and hides the progress bar. Any exception from these steps is printed and swallowed.
 */
package app.utils.terms

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valdevel.feature_utils.ui.termCondition.TermConditionFragment
import app.files.NetworkUtils

class TermConditionWebClient(private val fragment: TermConditionFragment):
    WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // The request is taken as non-null; a null request throws here, before any loading.
        val uri = request!!.url
        view?.loadUrl(uri.toString())

        // Returning true tells the WebView the URL was handled here, so it does not load it a
        // second time.
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        try {
            val javascriptHideClass: String = "document.getElementsByClassName('header-cover')[0].style.display='none';"
            val javascriptHideId: String = "document.getElementById('home-section6').style.display='none';"
            // This is the same script as javascriptHideClass, so the header-cover hide runs twice.
            val javascriptHeader: String = javascriptHideClass
            val javascriptNavBar: String = "document.getElementById('navbar_menu').style.display='none';"
            val javascriptFooter: String = "document.getElementsByClassName('container pt-5')[0].style.display='none';"

            view!!.evaluateJavascript(javascriptHideClass, null)
            // hide section 6 page
            view.evaluateJavascript(javascriptHideId, null)
            // hide header
            view.evaluateJavascript(javascriptHeader, null)
            //hide navbar
            view.evaluateJavascript(javascriptNavBar, null)
            // hide footer
            view.evaluateJavascript(javascriptFooter, null)

            if (fragment.binding.webviewTerm != null) {
                // A page can finish loading from cache while offline, so connectivity is checked
                // again here to choose between the page and the error view.
                if (NetworkUtils.isConnected(fragment.context)) {
                    fragment.binding.webviewTerm.visibility = View.VISIBLE
                    fragment.binding.errorView.visibility = View.GONE
                } else {
                    fragment.binding.webviewTerm.visibility = View.GONE
                    fragment.binding.errorView.visibility = View.VISIBLE
                }
                fragment.binding.progressBar.visibility = View.GONE
            }
        } catch (e: Exception) {
            // A null view or a failure in the binding stops the remaining steps and leaves the
            // progress bar as it was.
            e.printStackTrace()
        }
    }
}
