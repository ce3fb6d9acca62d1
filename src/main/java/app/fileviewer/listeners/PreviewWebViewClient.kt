/*
 * Checks a preview WebView each time a page finishes loading. Based on the page's content height
 * and network availability, it retries the load, shows the offline view, or just hides the
 * progress indicator. All navigation stays inside the WebView, and UI state is written straight
 * into the fragment's binding.
 */
package app.fileviewer.listeners

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.files.NetworkUtils
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment

class PreviewWebViewClient(
    private val fragment: FileViewerFragment
) : WebViewClient() {

    /**
     * Returning false lets the WebView load every navigation itself rather than handing it
     * elsewhere.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        var contentHeight = 0
        // When the callback arrives without a view, view!! throws. The exception is logged and the
        // method returns before touching any UI.
        try {
            contentHeight = view!!.contentHeight
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // An empty page is reloaded while online, otherwise the offline view is shown
            if (contentHeight == 0) {
                if (NetworkUtils.isNetworkAvailable(fragment.context)) {
                    // A reload fires onPageFinished again, so an empty page keeps retrying while
                    // the network stays up, with the loading view shown in between.
                    view?.reload()
                    fragment.binding.apply {
                        webLoadingView.visibility = View.VISIBLE
                        noConnectionView.visibility = View.GONE
                    }
                } else {
                    fragment.binding.apply {
                        webLoadingView.visibility = View.GONE
                        noConnectionView.visibility = View.VISIBLE
                        contentProgress.visibility = View.GONE
                    }
                }
            } else fragment.binding.contentProgress.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }
}
