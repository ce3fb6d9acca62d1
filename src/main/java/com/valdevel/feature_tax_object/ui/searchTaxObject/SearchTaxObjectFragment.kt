/*
 * Shows the tax-object search screen. Tapping the local government field hides the keyboard and
 * opens a web view at a URL built from a string resource and BuildConfig.BASE_URL. The search
 * button hides the keyboard and then marks required fields. onLoadData observes the view model's
 * resultLiveData: it shows the notice view while loading and hides it on error or empty, and
 * success changes nothing here. onStart sets the black-themed action bar title each time the
 * fragment starts.
 */
package com.valdevel.feature_tax_object.ui.searchTaxObject

import android.net.Uri
import android.text.TextUtils

import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.feature_tax_object.databinding.FragmentSearchTaxObjectBinding

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import common.SharedStrings
import app.resources4.SuccessState

import config.BuildConfig
import keyboard.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.resource.AppLayoutRes
import app.resource.AppStringRes

class SearchTaxObjectFragment : BaseAppFragment() {

    private val viewModel by viewModel<SearchTaxObjectViewModel>()
    private val binding by FragmentAutoClearedValueBinding(FragmentSearchTaxObjectBinding::bind)

    override fun onInitialize() {}

    override fun onInitViews() {}

    override fun setupListeners() {
        binding.tvCalviTro.setOnClickListener {
            hideKeyboard(it)
            // Navigation only happens while the fragment still has a view; the lambda's own
            // parameter is shadowed here.
            view?.let {
                // BASE_URL is passed as a format argument, so the string resource supplies the
                // rest of the address.
                val url = getString(SharedStrings.feature_tax_utils_local_goverment, BuildConfig.BASE_URL)
                navigateToWebView(addToBackStack = true, featureUrl = Uri.parse(url))
            }
        }
        binding.btnSearch.setOnClickListener {
            hideKeyboard(it)
            validateInputs()
        }
    }

    // Marks the local government field and, when empty, the tax number field as mandatory
    private fun validateInputs() {
        val mandatoryText = getString(AppStringRes.mandatory)
        // After these two lines the local government field always carries the mandatory error,
        // whatever it holds.
        binding.tvCalviTro.error = null
        binding.tvCalviTro.error = mandatoryText
        // Clearing first lets a field flagged earlier lose its error once the user fills it.
        binding.etTaxNumber.error = null
        // TextUtils.isEmpty counts both null and zero-length text as empty, so whitespace-only
        // input counts as filled.
        if (TextUtils.isEmpty(binding.etTaxNumber.text)) {
            binding.etTaxNumber.error = mandatoryText
        }
    }

    override fun getLayoutId(): Int = AppLayoutRes.fragment_search_tax_object

    override fun onLoadData() {
        // The fragment itself is the lifecycle owner, so updates stop when it is stopped.
        viewModel.resultLiveData.observe(this) { result ->
            when (result) {
                is LoadingState -> {
                    showNoticeView()
                }
                is SuccessState -> { }
                is ErrorState -> {
                    hideNoticeView()
                }
                is EmptyState -> {
                    hideNoticeView()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val title = getString(AppStringRes.search_tax_object)
        showActionBarTitle(title, theme = BaseActivity.MODE_BLACK)
    }
}
