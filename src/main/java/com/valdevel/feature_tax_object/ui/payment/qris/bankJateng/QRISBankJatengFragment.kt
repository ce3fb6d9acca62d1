/*
 * Shows a QRIS payment web page in a WebView, using an id and a data string read from the fragment
 * arguments in onInitialize, before onInitViews runs. onInitViews either sets up and loads the
 * page with the progress bar shown, or shows the no-connection layout when the network check
 * fails. Back navigation steps through the WebView's history first. onDestroyView removes any
 * queued runnable and stops loading before the view is torn down.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bankJateng

import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.annotation.LayoutRes
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.feature_utils.R
import com.valdevel.feature_utils.databinding.FragmentWebviewBinding
import app.files.NetworkUtils
import app.qris.webview.QrisWebViewClient
import app.resources4.ClickDispatcher

class QRISBankJatengFragment : BaseAppFragment() {
    val binding by FragmentAutoClearedValueBinding(FragmentWebviewBinding::bind)

    /**
     * -1 marks a missing id argument, both as the fallback in onInitialize and as the check in
     * onInitViews.
     */
    private var passId = -1
    private var passData: String? = null

    /**
     * Tied to the main looper, so posted runnables run on the UI thread where the WebView is used.
     */
    val handler = Handler(Looper.getMainLooper())
    var pendingRunnable: Runnable? = null

    /**
     * With two pages loaded, the first back returns to the earlier page, and only an empty history
     * leaves the fragment.
     */
    override fun navigateBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.navigateBack()
        }
    }

    override fun onInitialize() {
        passId = requireArguments().getInt(getString(R.string.pass_id), -1)
        passData = requireArguments().getString(getString(R.string.pass_data))
    }

    override fun onInitViews() {
        // Calls the base class directly, so the WebView history check above is skipped.
        if (passId == -1) {
            super.navigateBack()
        }

        if (NetworkUtils.isConnected(context)) {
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
            webSettings.cacheMode = 2 // disable cache for webview

            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.webView.webChromeClient = WebChromeClient()
            binding.webView.webViewClient = QrisWebViewClient(this)
            binding.progressBar.visibility = View.VISIBLE
            binding.webView.loadUrl("https://bimaqris.bankjateng.co.id/")
            binding.webView.visibility = View.VISIBLE
            binding.noConnectionLayout.visibility = View.GONE
        } else {
            binding.webView.visibility = View.GONE
            binding.noConnectionLayout.visibility = View.VISIBLE
        }
    }

    override fun setupListeners() {
        binding.reloadButton.setOnClickListener(ClickDispatcher(this, 6))
    }

    override fun onLoadData() {

    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_webview

    override fun onDestroyView() {
        // Removing the queued callback keeps it from running while the binding is being cleared.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        if (binding.webView != null) {
            binding.webView.stopLoading()
        }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button leaves at once, unlike hardware back, which walks the
            // WebView history.
            android.R.id.home -> super.navigateBack()
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // show toolbar
        showActionBar(null, null, BaseActivity.MODE_BLACK)
    }
}
