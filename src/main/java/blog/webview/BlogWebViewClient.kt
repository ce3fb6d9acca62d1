/*
 * Controls the visibility of the blog detail screen's web view while a page loads. Each loaded
 * resource hides the web view and restarts a one-second timer held in the fragment's pendingTask,
 * so the view reappears only after resources stop arriving. onPageFinished then shows either the
 * page or the no-connection layout, depending on connectivity, and hides the progress bar. URL
 * loads are routed to BlogDetailFragment.handleUrl, whose Boolean result decides whether the web
 * view skips the load.
 */
package blog.webview

import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.files.NetworkUtils
import com.valdevel.feature_utils.ui.blog.details.BlogDetailFragment

class BlogWebViewClient(private val fragment: BlogDetailFragment) : WebViewClient() {

    /**
     * This runnable is posted through the fragment's handler. When it fires, it hides the blog
     * elements again and reveals the web view.
     */
    class ShowContentRunnable(val fragment: BlogDetailFragment) : Runnable {
        override fun run() {
            BlogDetailFragment.hideBlogElements(fragment)
            fragment.binding.webView.visibility = View.VISIBLE
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        // The string template turns a null url into the text "null", so the prefix check below
        // simply fails instead of throwing.
        val completeUrl = "$url"
        fragment.binding.webView.visibility = View.GONE
        BlogDetailFragment.hideBlogElements(fragment)
        val apiPrefix = fragment.blogApiUrlPrefix
        if (completeUrl.startsWith(apiPrefix, false)) {
            // For example, with apiPrefix "a/" and read prefix "b/", "a/x" becomes "b/x". replace
            // swaps every occurrence, not only the leading one.
            fragment.url = completeUrl.replace(apiPrefix, fragment.blogReadUrlPrefix, false)
        }
        // The web view is shown again once no resource has loaded for a second
        fragment.pendingTask?.let { fragment.handler.removeCallbacks(it) }
        ShowContentRunnable(fragment).also {
            fragment.pendingTask = it
            fragment.handler.postDelayed(it, 1000L)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        try {
            BlogDetailFragment.hideBlogElements(fragment)
            if (fragment.binding.webView != null) {
                // Connectivity is checked only when the page finishes. When offline, the
                // no-connection layout takes the web view's place.
                if (NetworkUtils.isConnected(fragment.context)) {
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

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null or empty URL returns true, which tells the WebView not to load it.
        return if (TextUtils.isEmpty(url)) {
            true
        } else {
            BlogDetailFragment.handleUrl(fragment, url ?: "")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // This gives the request-based overload the same routing. A missing request or URL also
        // blocks the load.
        return if (request?.url != null) {
            BlogDetailFragment.handleUrl(fragment, request.url.toString())
        } else {
            true
        }
    }
}
