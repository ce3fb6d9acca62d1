/*
 * Watches a form widget's WebView and swaps it for the element's error layout when the page cannot
 * be shown. Google sign-in URLs are caught both when navigation starts and when a page finishes.
 * Main-frame load and HTTP errors also hide the view, and YouTube links are handed to another app
 * instead of loading inline. The error text view is found through the tag built by errorTextKey
 * for the element.
 */
package app.formbuilder.widget

import co.id.valdevel.installer_smartgov_lite.R
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.WidgetBuilder

internal class FormWebViewClient(
    private val webView: WebView,
    private val errorLayout: LinearLayout,
    private val dao: ElementDomainDao,
    private val host: WidgetBuilder,
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // A Google sign-in page means the content cannot be shown
        if (url != null
            && (url.contains("https://accounts.google.com/ServiceLogin", false)
                || url.contains("https://accounts.google.com/InteractiveLogin", false)
                || url.contains("https://accounts.google.com/v3/signin", false))
        ) {
            webView.visibility = View.GONE
            errorLayout.visibility = View.VISIBLE
            // Only the sign-in cases set a message. If no view carries this tag, nothing is
            // written.
            errorLayout.findViewWithTag<TextView>(WidgetUtils.errorTextKey(dao))
                ?.text = host.context.getString(R.string.error_message_cant_access)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, e: WebResourceError) {
        // Failures of subresources such as images or scripts are ignored. Only the page itself
        // shows the error layout, and its text is left as it was.
        if (!request.isForMainFrame) return
        webView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        response: WebResourceResponse
    ) {
        if (!request.isForMainFrame) return
        webView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        if (request != null) {
            val url = request.url.toString()
            // The match is case-sensitive and may occur anywhere in the URL. Returning true after
            // starting the view intent stops the WebView from loading the link.
            if (url.contains("youtube.com", ignoreCase = false)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                host.context.startActivity(intent)
                return true
            }
            if (url.contains("https://accounts.google.com/ServiceLogin", false)
                || url.contains("https://accounts.google.com/InteractiveLogin", false)
                || url.contains("https://accounts.google.com/v3/signin", false)
            ) {
                webView.visibility = View.GONE
                errorLayout.visibility = View.VISIBLE
                errorLayout.findViewWithTag<TextView>(WidgetUtils.errorTextKey(dao))
                    ?.text = host.context.getString(R.string.error_message_cant_access)
            }
        }
        // Sign-in URLs fall through to here too, so the default result lets the hidden WebView
        // keep loading them.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
