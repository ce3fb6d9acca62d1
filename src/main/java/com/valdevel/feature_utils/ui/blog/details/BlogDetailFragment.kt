/*
 * Shows one blog article in a web view. onInitialize builds the article address from the id and
 * title arguments and stores it in url. onInitViews then configures the web view, attaches page
 * and chrome clients that are given this fragment, and loads url; the reload button loads the same
 * url again. The companion helpers act on a fragment passed to them: handleUrl sends a link to an
 * outside app, drops it or loads it in place, and hideBlogElements hides page sections with
 * scripts. Back presses go back through the web history before leaving the screen.
 */
package com.valdevel.feature_utils.ui.blog.details

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import blog.webview.BlogWebViewClient
import blog.webview.ShareChromeClient
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.feature_utils.R
import com.valdevel.feature_utils.databinding.FragmentWebviewBinding
import config.AppConfig
import app.prefs.PreferenceHelper

@Suppress("DEPRECATED_IDENTITY_EQUALS")
open class BlogDetailFragment : BaseAppFragment() {

    val binding by FragmentAutoClearedValueBinding(FragmentWebviewBinding::bind)

    /**
     * Main-thread handler; onDestroyView removes any Runnable held in pendingTask from it, so that
     * task cannot run against a destroyed view.
     */
    internal val handler = Handler(Looper.getMainLooper())
    internal var pendingTask: Runnable? = null
    /**
     * handleUrl rejects any link whose text contains this host.
     */
    internal val apiHost = "api.portal.example"
    internal val blogApiUrlPrefix = "portal.example/api/taxpayer/blog/id/"
    internal val blogReadUrlPrefix = "portal.example/blog/read/"
    /**
     * Stays null unless onInitialize receives a positive id; while it is null nothing is loaded
     * and onInitViews starts leaving the screen.
     */
    internal var url: String? = null

    /**
     * Pages opened inside the web view are stepped back through one at a time before the fragment
     * itself closes.
     */
    override fun navigateBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.navigateBack()
        }
    }

    /**
     * Hands the link to whichever app handles ACTION_VIEW; an empty string does nothing.
     */
    fun openExternal(url: String) {
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    override fun onInitialize() {
        // A missing id reads as -1, and only ids above zero produce a URL.
        val blogId = requireArguments().getInt(getString(R.string.pass_id), -1)
        val blogTitle = requireArguments().getString(getString(R.string.pass_data))

        if (blogId > 0) {
            val title = ("" + blogTitle).replace(" ", "-", false)
            val baseUrl = AppConfig.baseUrl
            // A stored target URL overrides the defaults below. It must end with a slash because
            // the path is appended to it directly.
            var targetUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_URL")
            if (TextUtils.isEmpty(targetUrl)) {
                // Both comparisons are between fixed literals and are false, so the production
                // portal address is always the fallback.
                targetUrl = if ("prod" == "dev") {
                    "https://test.portal.example/"
                } else if ("prod" == "demo") {
                    "https://demo.portal.example/"
                } else {
                    "https://portal.example/"
                }
            }
            // Spaces in the title become hyphens, and a null title becomes the text "null" through
            // concatenation. Example: id 42 and title "Tax Tips" give targetUrl +
            // "blog/read/42/Tax-Tips".
            url = "${targetUrl}blog/read/$blogId/$title"
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitViews() {
        // An empty url starts navigating back, but the method does not return and still configures
        // the web view; the null check before loadUrl keeps anything from loading.
        if (TextUtils.isEmpty(url)) {
            super.navigateBack()
        }

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.setSupportZoom(false)
        // Each load bypasses the cache and fetches from the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Both clients receive this fragment, which gives them access to its binding and to the
        // companion helpers.
        binding.webView.webChromeClient = ShareChromeClient(this)
        binding.webView.webViewClient = BlogWebViewClient(this)

        binding.progressBar.visibility = View.VISIBLE

        if (url != null) {
            binding.webView.loadUrl(url!!)
        }

    }

    override fun setupListeners() {
        binding.reloadButton.setOnClickListener {
            if (url != null) {
                binding.webView.loadUrl(url!!)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_webview
    }

    override fun onLoadData() {

    }

    override fun onDestroyView() {
        if (null != pendingTask)
            handler.removeCallbacks(pendingTask!!)

        // Halts any page still loading before the base class tears down the view.
        if (binding.webView != null)
            binding.webView.stopLoading()

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Shows the action bar with no title, in black mode.
        showActionBarTitle(null, null, BaseActivity.MODE_BLACK)
    }

    companion object {
        // Hides the page's navigation menu, a home section and the tag list
        fun hideBlogElements(fragment: BlogDetailFragment) {
            try {
                // The scripts are sent in order with null callbacks, so their results are ignored.
                // The try block only catches exceptions raised on the Kotlin side.
                fragment.binding.webView.evaluateJavascript("document.getElementById('navbar_menu_detail_blog').style.display='none';", null)
                fragment.binding.webView.evaluateJavascript("document.getElementById('home-section6').style.display='none';", null)
                fragment.binding.webView.evaluateJavascript("document.getElementsByClassName('blog-tag-wrapper')[0].style.display='none';", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Share links open outside the app, links to the API host are not loaded,
        // any other link is loaded in the web view
        fun handleUrl(fragment: BlogDetailFragment, url: String?): Boolean {
            // Returns false only after loading the link in this web view. Empty links, share links
            // and links to the API host all return true.
            if (!TextUtils.isEmpty(url)) {
                // The share checks come before the API-host check, so a share link that contains
                // the API host still opens outside the app.
                if (url!!.startsWith("whatsapp://")) {
                    fragment.openExternal(url)
                } else if (url.contains("facebook.com/sharer")) {
                    fragment.openExternal(url)
                } else if (url.contains("linkedin.com/shareArticle")) {
                    fragment.openExternal(url)
                } else if (url.contains("twitter.com/intent")) {
                    fragment.openExternal(url)
                } else if (url.contains(fragment.apiHost)) {
                    return true
                } else {
                    fragment.binding.webView.loadUrl(url)
                    return false
                }
            }
            return true
        }
    }

}
