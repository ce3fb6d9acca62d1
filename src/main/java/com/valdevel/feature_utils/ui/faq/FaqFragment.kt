/*
 * Shows the FAQ page in a web view. The settings match the blog screen, but this screen uses a
 * plain chrome client and an FAQ page client. The page is loaded from onInitViews, the reload
 * button is wired to a click dispatcher, and any page still loading is stopped when the view is
 * destroyed.
 */
package com.valdevel.feature_utils.ui.faq

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.feature_utils.R
import com.valdevel.feature_utils.databinding.FragmentWebviewBinding
import faq.webview.FaqWebViewClient
import config.AppConfig
import app.resources4.ClickDispatcher

@Suppress("DEPRECATED_IDENTITY_EQUALS")
class FaqFragment : BaseAppFragment() {

    val binding by FragmentAutoClearedValueBinding(FragmentWebviewBinding::bind)

    override fun onInitialize() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitViews() {

        // JavaScript and DOM storage are on, zoom is off, and every load bypasses the cache.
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
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = FaqWebViewClient(this)

        binding.progressBar.visibility = View.VISIBLE

        // Chooses between the test and public FAQ pages; the public one is on the web portal that
        // AppConfig.baseUrl names. The URL is rebuilt and loaded each time onInitViews runs.
        val isDevOrDemo = ("prod" == "dev")
                || ("prod" == "demo")
        // Both literal comparisons are false, so AppConfig.baseUrl followed by "faq" is what
        // loads. baseUrl needs a trailing slash for the path to join correctly.
        val url = if (isDevOrDemo) "https://test.portal.example/faq" else AppConfig.baseUrl + "faq"
        binding.webView.loadUrl(url)

    }

    override fun setupListeners() {
        // The reload click goes to ClickDispatcher, together with this fragment and code 8.
        binding.reloadButton.setOnClickListener(ClickDispatcher(this, 8))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_webview
    }

    override fun onLoadData() {

    }

    override fun onDestroyView() {
        // Halts any page still loading before the base class tears down the view.
        if (binding.webView != null)
            binding.webView.stopLoading()

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Sets the FAQ title with mode 0, where the blog screen uses black mode.
        showActionBarTitle(getString(R.string.faq), null, 0)
    }
}
