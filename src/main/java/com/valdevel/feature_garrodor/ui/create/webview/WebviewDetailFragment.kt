/*
 * Shows a web page for an entry handed over as a JSON string in preferences. On view setup it
 * reads and deletes that string, parses it into a domain object, and leaves the screen if nothing
 * usable comes out. With a network connection it sets up the WebView, shows the progress bar and
 * loads the entry's url; otherwise it shows the no-connection layout instead.
 */
package com.valdevel.feature_garrodor.ui.create.webview

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings


import co.id.valdevel.domain_garrodor.data.WebviewCommonDomainDao

import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.R

import com.valdevel.feature_utils.databinding.FragmentWebviewBinding
import app.files.NetworkUtils
import app.prefs.PreferenceHelper
import app.resources4.ClickDispatcher
import webview.FragmentWebViewClient

class WebviewDetailFragment : BaseAppFragment() {
    val binding by FragmentAutoClearedValueBinding(FragmentWebviewBinding::bind)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Callback queued on the main-thread handler; onDestroyView removes it so it cannot run once
     * the view is gone.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * Stays null when no entry was stored or its JSON failed to parse.
     */
    private var domainDao: WebviewCommonDomainDao? = null

    override fun getLayoutId(): Int = R.layout.fragment_webview

    override fun onInitialize() {
    }

    override fun onInitViews() {
        // The selected entry is passed once through preferences and cleared right after reading
        val dataWebview = PreferenceHelper.getString("WEBVIEW_SELECT_WEBHUB")
        // After removal, opening this screen again without a new selection finds no entry and
        // navigates straight back.
        PreferenceHelper.remove("WEBVIEW_SELECT_WEBHUB")

        if (!TextUtils.isEmpty(dataWebview)) {
            // A malformed string only logs the stack trace, so domainDao stays null and the check
            // below closes the screen.
            try {
                domainDao = ValdevelApp.jsonHelper.fromJson(WebviewCommonDomainDao::class.java, dataWebview)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        val modelDao = domainDao
        if (modelDao == null) {
            // Calls the base version directly, skipping the WebView history check in the override.
            super.navigateBack()
        } else {
            val toolbarTitle = modelDao.name
            showActionBarTitle(toolbarTitle, null, BaseActivity.MODE_BLACK)

            if (NetworkUtils.isNetworkAvailable(context)) {

                binding.webView.apply {
                    settings.javaScriptEnabled = true
                    settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                    settings.builtInZoomControls = false
                    settings.displayZoomControls = false
                    settings.javaScriptCanOpenWindowsAutomatically = true
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    settings.domStorageEnabled = true
                    settings.setSupportZoom(false)
                    // Pages are always fetched from the network rather than the cache.
                    settings.cacheMode = (WebSettings.LOAD_NO_CACHE)
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    webChromeClient = WebChromeClient()
                    webViewClient = FragmentWebViewClient(this@WebviewDetailFragment)
                }
                binding.progressBar.visibility = View.VISIBLE

                // A null url is loaded as an empty string.
                binding.webView.loadUrl(modelDao.url ?: "")
                binding.webView.visibility = View.VISIBLE
                binding.noConnectionLayout.visibility = View.GONE
            } else {
                binding.webView.visibility = View.GONE
                binding.noConnectionLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onLoadData() {
    }

    override fun setupListeners() {
        // Retry loading the page
        binding.reloadButton.setOnClickListener(ClickDispatcher(this, 2))
    }

    override fun onDestroyView() {
        pendingRunnable?.let {
            handler.removeCallbacks(it)
        }

        if (binding.webView != null) {
            // Halts any in-flight page load before the base class tears the view down.
            binding.webView.stopLoading()
        }

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(null, null, BaseActivity.MODE_BLACK)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button leaves at once, without stepping back through WebView history; returning
        // false lets normal menu handling continue.
        if (item.itemId == android.R.id.home) {
            super.navigateBack()
        }

        return false
    }

    override fun navigateBack() {
        // Back first walks the WebView history and leaves the screen only when there is no earlier
        // page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.navigateBack()
        }
    }

    companion object
}
