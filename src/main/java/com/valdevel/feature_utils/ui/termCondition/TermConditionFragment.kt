package com.valdevel.feature_utils.ui.termCondition

import android.annotation.SuppressLint
import android.view.View
import app.utils.terms.TermConditionWebClient
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.feature_utils.R
import com.valdevel.feature_utils.databinding.FragmentTermConditionBinding
import config.AppConfig
import app.resources4.ClickDispatcher

/**
 * The terms and conditions page of the web portal (AppConfig.baseUrl), in a web view. The login
 * screen's terms link and the tax forms' terms links open it.
 */
class TermConditionFragment : BaseAppFragment() {

    val binding by FragmentAutoClearedValueBinding(FragmentTermConditionBinding::bind)

    override fun getLayoutId(): Int = R.layout.fragment_term_condition

    override fun onInitialize() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitViews() {
        // The client hides the portal's header, navigation and footer once the page is in.
        binding.webviewTerm.settings.javaScriptEnabled = true
        binding.webviewTerm.settings.domStorageEnabled = true
        binding.webviewTerm.webViewClient = TermConditionWebClient(this)
        binding.progressBar.visibility = View.VISIBLE
        binding.webviewTerm.loadUrl(AppConfig.baseUrl + "term-and-condition")
    }

    override fun setupListeners() {
        // The page loads again behind the progress bar.
        binding.reloadButton.setOnClickListener(ClickDispatcher(this, 9))
    }

    override fun onLoadData() {
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(R.string.term_and_condition))
    }
}
