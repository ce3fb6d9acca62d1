/*
 * Hides the web page fragment's progress bar when the WebView reports that a page has finished
 * loading.
 */
package webview

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valdevel.feature_garrodor.ui.create.webview.WebviewDetailFragment

/** The web service page's client: the loading bar goes once a page has loaded. */
class FragmentWebViewClient(private val fragment: WebviewDetailFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        // binding is read only while the fragment has a view.
        if (fragment.view != null) fragment.binding.progressBar.visibility = View.GONE
    }
}
