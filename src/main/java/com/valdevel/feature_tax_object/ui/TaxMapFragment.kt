/*
 * Shows the tax map web page in a WebView, or a no-connection layout when the device is offline.
 * onInitViews checks connectivity once, configures the WebView and picks the page address from the
 * selected area and a preference. It leaves the screen when no address applies. Back navigation
 * walks the WebView's page history before leaving, while the toolbar home button leaves at once.
 * onDestroyView removes any queued reload runnable from the main-thread handler and stops loading
 * before the base class tears the view down.
 */
package com.valdevel.feature_tax_object.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import app.area.AreaUtils
import app.files.NetworkUtils
import app.prefs.PreferenceHelper
import app.resources4.ClickDispatcher
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import app.taxmap.web.TaxMapWebClient
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.feature_utils.databinding.FragmentWebviewBinding

open class TaxMapFragment : BaseAppFragment() {

    private val bindingDelegate =
        FragmentAutoClearedValueBinding { FragmentWebviewBinding.bind(it) }
    val binding by bindingDelegate
    /**
     * Bound to the main looper, so anything it posts runs on the UI thread; onDestroyView removes
     * pendingReload from this same handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var pendingReload: Runnable? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitViews() {
        if (NetworkUtils.isConnected(context)) {
            val webSettings: WebSettings = binding.webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            webSettings.builtInZoomControls = false
            webSettings.displayZoomControls = false
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.domStorageEnabled = true
            webSettings.setSupportZoom(false)
            // LOAD_NO_CACHE makes every load go to the network instead of the WebView cache.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.webView.webChromeClient = WebChromeClient()
            binding.webView.webViewClient = TaxMapWebClient(this)

            binding.progressBar.visibility = View.VISIBLE

            // The tax map page is only available for supported regions
            var path: String? = ""
            val selectedArea = AreaUtils.getSelectedArea()
            if (selectedArea != null && AreaUtils.isRegionCode(selectedArea.kabupatenKotaId)) {
                // The preference URL_TARGET_TAX_MAP, when set, names the map's host instead.
                path = PreferenceHelper.getString("URL_TARGET_TAX_MAP").takeUnless { TextUtils.isEmpty(it) }
                    ?: "http://203.0.113.10:45200/revenue/taxationmap"
            }
            if (TextUtils.isEmpty(path)) {
                // Calls the base navigateBack directly, skipping this class's WebView history
                // check.
                super.navigateBack()
            } else {
                binding.webView.loadUrl(path!!)
            }

            binding.webView.visibility = View.VISIBLE
            binding.noConnectionLayout.visibility = View.GONE
        } else {
            binding.webView.visibility = View.GONE
            binding.noConnectionLayout.visibility = View.VISIBLE
        }
    }

    override fun setupListeners() {
        binding.reloadButton.setOnClickListener(ClickDispatcher(this, 4))
    }

    override fun onInitialize() {
    }

    override fun onLoadData() {
    }

    override fun navigateBack() {
        // After one link is followed inside the page, the first back returns to the map and the
        // second leaves the fragment.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.navigateBack()
        }
    }

    override fun onDestroyView() {
        pendingReload?.let {
            handler.removeCallbacks(it)
        }
        binding.webView?.run {
            stopLoading()
        }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> super.navigateBack()
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(AppStringRes.tax_map), null, 0)
    }

    override fun getLayoutId(): Int = AppLayoutRes.fragment_webview

}
