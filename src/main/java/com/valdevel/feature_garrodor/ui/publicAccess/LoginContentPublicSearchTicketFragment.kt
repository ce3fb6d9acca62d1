/*
 * Shows a public ticket search screen that checks a typed ticket number and a locally drawn
 * captcha before asking the view model to search. onInitViews draws the first captcha, and
 * setupListeners wires the search button to validateAndSearch and the reload icon to
 * refreshCaptcha. validateAndSearch checks both fields. When they pass and a network is available,
 * it redraws the captcha, re-attaches a SearchStateHandler to the view model's result and starts
 * the search. Without a network it shows a no-connection sheet carrying a ReloadSearchAction
 * instead.
 */
package com.valdevel.feature_garrodor.ui.publicAccess

import android.text.TextUtils
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.setOnSingleClickListener
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentContentPublicSearchBinding
import app.syvanix.EmptySearchAction
import app.syvanix.ReloadSearchAction
import app.syvanix.SearchStateHandler
import app.files.NetworkUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

open class LoginContentPublicSearchTicketFragment: BaseAppFragment() {

    private val viewModel: PublicSearchTicketViewModel by viewModel()

    val binding: FragmentContentPublicSearchBinding by FragmentAutoClearedValueBinding(
        FragmentContentPublicSearchBinding::bind
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_content_public_search
    }

    override fun onInitialize() {

    }

    override fun onLoadData() {

    }

    override fun onInitViews() {
        refreshCaptcha()
    }

    override fun setupListeners() {
        binding.btnSearch.setOnSingleClickListener {
            validateAndSearch()
        }

        binding.ivReload.setOnSingleClickListener {
            refreshCaptcha()
        }
    }

    override fun navigateBack() {
        runOnActivityReady {
            handleBackPressToExit()
        }
    }

    /**
     * Every check runs before the decision, so ticket and captcha errors can show at the same
     * time; isValid only ever moves from true to false.
     */
    fun validateAndSearch() {
        val fieldMandatory = getString(R.string.mandatory)
        var isValid = true

        if (TextUtils.isEmpty(binding.etTicket.text)) {
            binding.etTicket.error = fieldMandatory
            isValid = false
        } else {
            // A valid ticket number has at least 22 characters
            val len = binding.etTicket.text!!.length
            // For example, a 21-character ticket fails here and also opens an error sheet with
            // EmptySearchAction, while a 22-character ticket passes this check.
            if (len < 22) {
                binding.etTicket.error = getString(R.string.ticket_number_invalid)
                isValid = false
                showErrorSheetWithAction(
                    R.drawable.img_action_failed,
                    getString(R.string.ticket_number_invalid),
                    getString(R.string.ticket_number_invalid_desc),
                    null,
                    EmptySearchAction
                )
            }
        }

        binding.ilCaptcha.error = null
        if (TextUtils.isEmpty(binding.etCaptcha.text)) {
            binding.ilCaptcha.error = fieldMandatory
            isValid = false
        } else {
            // The false argument is ignoreCase, so the comparison is case-sensitive: "aB3x9Q"
            // typed as "ab3x9q" does not match.
            if (!binding.tvCaptcha.text.toString().equals(binding.etCaptcha.text.toString(), false)) {
                binding.ilCaptcha.error = getString(R.string.captcha_not_matched)
                isValid = false
            }
        }

        if (isValid) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // A fresh captcha is drawn before the search starts, so a submitted code cannot be
                // submitted again.
                refreshCaptcha()
                // Earlier observers from this fragment are removed first, so repeated searches do
                // not leave several handlers that each react to the same result.
                viewModel.result.removeObservers(this@LoginContentPublicSearchTicketFragment)
                viewModel.result.observe(this@LoginContentPublicSearchTicketFragment, SearchStateHandler(this@LoginContentPublicSearchTicketFragment))
                viewModel.search(binding.etTicket.text.toString())
            } else {
                showNoConnectionSheet(ReloadSearchAction(this@LoginContentPublicSearchTicketFragment))
            }
        }

    }

    fun refreshCaptcha() {
        // Six characters picked at random (with repetition) from letters and digits
        val chars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        binding.tvCaptcha.text = (1..6).map { chars.random() }
            .joinToString("")
        binding.etCaptcha.error = null
        // The typed answer is cleared, so text entered for the old code is not checked against the
        // new one.
        binding.etCaptcha.setText(null)
    }

    override fun onDestroyView() {
        viewModel.onDispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

}
