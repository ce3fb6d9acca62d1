/*
 * Shows a tax bill web page whose address comes from the fragment arguments or, when the arguments
 * lack the key, from a value stored in preferences under URL_ARG_KEY. onInitialize must run before
 * onInitViews, because onInitViews loads whatever url onInitialize resolved, and a null url leaves
 * the web view blank. Back navigation first steps through the web view's own history and only
 * leaves the fragment when that history is empty. The stored preference entry is removed when the
 * view is destroyed.
 */
package com.valdevel.feature_tax_object.ui.payment.invoice

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.prefs.PreferenceHelper
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import app.resource.ResourceIds
import app.ui.binding.WebProgressBinding
import webclient.TaxInvoiceWebViewClient
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.component_design.LollipopWebView

class TaxInvoiceFragment : BaseAppFragment() {

    /**
     * Binder2 throws a NullPointerException naming the first view it cannot find, so the layout
     * must contain every view that Binder2 checks.
     */
    val binding by FragmentAutoClearedValueBinding(Binder2)

    /**
     * Set in onInitialize and read once in onInitViews, where a null value means nothing is
     * loaded.
     */
    private var url: String? = null

    companion object {
        /**
         * A caller can store the address under this key instead of passing it as an argument;
         * onDestroyView clears it again.
         */
        const val URL_ARG_KEY = "URL_TAX_INVOICE_FRAGMENT"
    }

    /**
     * The reload button in setupListeners calls this too, so pressing it inside a page goes back
     * one page rather than reloading.
     */
    override fun navigateBack() {
        binding.webView.apply {
            if(canGoBack()) {
                goBack()
            } else {
                super.navigateBack()
            }
        }
    }

    override fun onInitialize() {
        val passData = getString(AppStringRes.pass_data)
        // The argument key is itself a string resource. When the key is present but holds null,
        // url stays null and the preference is not consulted.
        url = if(requireArguments().containsKey(passData)) {
            requireArguments().getString(passData)
        } else {
            PreferenceHelper.getString(URL_ARG_KEY)
        }
    }

    override fun onInitViews() {
        binding.webView.settings.run {
            // JavaScript, DOM storage and script-opened windows are enabled and the cache is
            // bypassed, so each visit fetches the page again. Zoom is off, and wide viewport plus
            // overview mode fit the page to the screen width.
            javaScriptEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            builtInZoomControls = false
            displayZoomControls = false
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            setSupportZoom(false)
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = TaxInvoiceWebViewClient(this)
        // The spinner is shown before the load starts, and nothing in this class hides it again.
        binding.progressBar.visibility = View.VISIBLE
        if (binding.webView != null) {
            url?.let { binding.webView.loadUrl(it) }
        }
    }

    override fun setupListeners() {
        with(binding) {
            button.setOnClickListener { navigateBack() }
        }
    }

    override fun onLoadData() {

    }

    override fun getLayoutId(): Int {
        return AppLayoutRes.fragment_tax_invoice
    }

    override fun onDestroyView() {
        // Removing the key before the base teardown means a later opening without arguments finds
        // no stored address unless a caller writes one again.
        PreferenceHelper.remove(URL_ARG_KEY)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(AppStringRes.tax_bill), null, 0)
    }

    // Looks up every required view of the layout and reports the first missing id
    private object Binder2 : (View) -> WebProgressBinding{
        /**
         * Views are checked in a fixed order and id is updated before each lookup, so the
         * exception names the first missing view. The image and description text are only checked
         * for presence and are not kept. The root must be a RelativeLayout, otherwise the cast
         * throws ClassCastException.
         */
        override fun invoke(view: View): WebProgressBinding {
            var id = ResourceIds.btn_reload
            val button = ViewBindings.findChildViewById(view, id) as Button?
            if (button != null) {
                id = ResourceIds.iv_search_result
                if (ViewBindings.findChildViewById(view, id) as ImageView? != null) {
                    id = ResourceIds.ll_no_connection
                    val noConnectionLayout = ViewBindings.findChildViewById(view, id) as LinearLayout?
                    if (noConnectionLayout != null) {
                        id = ResourceIds.pb_loading
                        val progressBar = ViewBindings.findChildViewById(view, id) as ProgressBar?
                        if (progressBar != null) {
                            id = ResourceIds.tv_search_result_desc
                            if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                id = ResourceIds.wv_widget
                                val webView = ViewBindings.findChildViewById(view, id) as LollipopWebView?
                                if (webView != null) {
                                    view as RelativeLayout
                                    return WebProgressBinding(button, noConnectionLayout, progressBar, webView)
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

}
