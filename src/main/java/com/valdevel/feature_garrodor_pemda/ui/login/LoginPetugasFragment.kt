/*
 * Shows a login form with nip and password fields, two text blocks with tappable spans, and a
 * captcha area that stays hidden. A login tap disables the button and calls the companion's
 * validateInput. If both fields are filled, validateInput attaches a fresh LoginStateHandler to
 * the view model's loginResult and runs callLogin through executeUseCase. The button is re-enabled
 * after 1400 ms whatever the outcome. Typing in a field clears that field's error, and a back
 * press goes to handleBackPressToExit.
 */
package com.valdevel.feature_garrodor_pemda.ui.login

import android.os.Handler
import android.os.Looper
import android.support.v4.media.SelectionLog
import android.text.Editable
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.databinding.FragmentLoginPetugasBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.login.callLogin
import app.login.LoginStateHandler
import app.login.PublicUrlSpan
import app.login.TermsSpan
import app.resources.AppStringRes
import resources.ColorRes
import app.resources.LayoutRes
import app.viewutil.ViewStateHelper

open class LoginPetugasFragment : BaseAppFragment() {

    companion object {
        /**
         * Both errors are cleared first, and both fields are checked, so each empty field shows
         * the mandatory text at the same time. For example, an empty nip with a filled password
         * marks only ilNip, and no login runs.
         */
        fun validateInput(fragment: LoginPetugasFragment) {
            val emptyText = fragment.getString(AppStringRes.mandatory)
            var isValid = true

            fragment.binding.ilNip.error = null
            if (TextUtils.isEmpty(fragment.binding.etNip.text)) {
                fragment.binding.ilNip.error = emptyText
                isValid = false
            }

            fragment.binding.ilPassword.error = null
            if (TextUtils.isEmpty(fragment.binding.etPassword.text)) {
                fragment.binding.ilPassword.error = emptyText
                isValid = false
            }

            if (isValid) {
                // Removing earlier observers first keeps repeated taps from stacking several
                // LoginStateHandlers on the same result.
                fragment.viewModel.loginResult.removeObservers(fragment)
                fragment.viewModel.loginResult.observe(fragment, LoginStateHandler(fragment))
                val viewModel = fragment.viewModel
                // The field texts are read inside the lambda, so they are taken when
                // executeUseCase runs it.
                viewModel.executeUseCase {
                    callLogin(
                        viewModel,
                        fragment.binding.etNip.text.toString(),
                        fragment.binding.etPassword.text.toString()
                    )
                }
            }
        }
    }

    val binding by FragmentAutoClearedValueBinding(FragmentLoginPetugasBinding::bind)

    /**
     * Koin resolves the view model on first access, which in this class happens only on a valid
     * login tap.
     */
    val viewModel: LoginPetugasViewModel by lazy {
        getViewModel<LoginPetugasViewModel>()
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_login_petugas
    }

    override fun onLoadData() {
    }

    override fun onInitialize() {
    }

    override fun onInitViews() {
        // Any keystroke clears the field's error, so a mandatory message disappears as soon as the
        // user starts typing.
        binding.etNip.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ilNip.error = null
            }
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ilPassword.error = null
            }
        })

        val terms = getString(AppStringRes.term_service)
        val termSpan = SpannableStringBuilder(terms)

        // The colour and the TermsSpan cover the fixed characters 36 to 74 of term_service, so
        // that string needs at least 75 characters or setSpan throws. LinkMovementMethod below
        // lets taps reach the span.
        termSpan.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), ColorRes.primary_1)
            ), 36, 75, 0
        )
        termSpan.setSpan(TermsSpan(this), 36, 75, SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvTermService.text = termSpan
        binding.tvTermService.movementMethod = LinkMovementMethod.getInstance()

        val descSpannedText = getString(AppStringRes.admin_app_desc)
        // The link covers the last six characters: for a 50-character text, the span runs from 44
        // to 50. A text shorter than six characters gives a negative start, and setSpan throws.
        val lastPosDescSpannedText = descSpannedText.length - 6
        val descSpanned = SpannableStringBuilder(descSpannedText)

        descSpanned.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), ColorRes.primary_1)
            ), lastPosDescSpannedText, descSpannedText.length, 0
        )
        descSpanned.setSpan(
            PublicUrlSpan(this),
            lastPosDescSpannedText,
            descSpannedText.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvAdminAppDesc.text = descSpanned
        binding.tvAdminAppDesc.movementMethod = LinkMovementMethod.getInstance()

        binding.llCaptcha.visibility = View.GONE
    }

    override fun setupListeners() {
        binding.ivReload.setOnClickListener {
            if (it.context != null) {
                SelectionLog.logSelection(it, ValdevelApp, it)
            }
            binding.llCaptcha.visibility = View.GONE
        }


        binding.btnLogin.setOnClickListener {
            // Disabling the button blocks repeat taps while validation and the login call start.
            ViewStateHelper.disableView(it)

            if (it is TextView) {
                it.isEnabled = false
                it.isClickable = false
            }
            if (it.context != null) {
                SelectionLog.logSelection(it, ValdevelApp, it)
            }

            validateInput(this)
            try {
                // The button is re-enabled on the main looper after 1400 ms, whether or not the
                // login has finished.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    if (it != null) {
                        try {
                            ViewStateHelper.enableView(it)
                            if (it is TextView) {
                                it.isEnabled = true
                                it.isClickable = true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }, 1400)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun navigateBack() {
        handleBackPressToExit()
    }
}
