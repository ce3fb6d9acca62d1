/*
 * Shows the logged-in officer's profile and a logout prompt. On setup it asks the view model's
 * getGalteTec for the officer and shows the app's version name. onLoadData then watches
 * officerResult. Every state except loading calls showOfficerInfo, which reads the officer from
 * the JSON stored in UserSession rather than from the state's payload. When no officer can be
 * read, the login string resource is handed to loadFileUri, and the logout button's Yes choice
 * does the same.
 */
package com.valdevel.feature_garrodor_pemda.ui.profile

import android.app.Dialog
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor_pemda.BaseSmartgovLiteFragment
import com.valdevel.feature_garrodor_pemda.R
import com.valdevel.feature_garrodor_pemda.databinding.FragmentProfilePetugasBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.UserSession
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState

class ProfilePetugasFragment : BaseSmartgovLiteFragment() {

    private val viewModel by viewModel<ProfilePetugasViewModel>()

    private val binding by FragmentAutoClearedValueBinding(FragmentProfilePetugasBinding::bind)

    override fun onInitViews() {
        viewModel.getGalteTec()
        // The version name comes from this app's own package info. If the lookup throws
        // NameNotFoundException, the stack trace is printed and the label is set to an empty
        // string.
        binding.tvVersion.text = try {
            val packageInfo = requireContext().packageManager.getPackageInfo(
                    requireContext().packageName, 0
            )
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    private fun showOfficerInfo() {
        // Missing or empty session data and any parse failure all end as null, so each of them
        // takes the login branch below.
        val userDomainDao = try {
            val userData = UserSession.loadUserData()
            if (!TextUtils.isEmpty(userData))
                ValdevelApp.gson.fromJson(userData, UserDomainDao::class.java)
            else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A user record without an officer part also counts as no officer.
        val officerDomainDao = userDomainDao?.officerDomainDao
        if (officerDomainDao == null) {
            loadFileUri(getString(viewstate.R.string.smartgov_lite_gov_feature_login))
        } else {
            binding.tvName.text = officerDomainDao.name
            binding.tvPosition.text = officerDomainDao.jabatan
            binding.tvDivision.text = officerDomainDao.dinas
            binding.tvNip.text = officerDomainDao.nip
        }
    }

    override fun setupListeners() {
        binding.btnLogout.setOnClickListener { view ->
            if (view.context != null) {
                ValdevelApp.defaultEventLog(view)
            }
            // Back and touches outside can't close the dialog, because setCancelable and
            // setCanceledOnTouchOutside are both false. It closes only through Yes or No: Yes
            // hands the login resource to loadFileUri, and No just closes it.
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(resources.getString(R.string.alert))
            builder.setMessage(resources.getString(R.string.logout_message))
            builder.setCancelable(false)
            builder.setPositiveButton(resources.getString(R.string.yes)) { _, _ ->
                builder.create().dismiss()
                loadFileUri(getString(viewstate.R.string.smartgov_lite_gov_feature_login))
            }
            builder.setNegativeButton(resources.getString(R.string.no)) { _, _ -> builder.create().dismiss() }
            val dialog: Dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_profile_petugas

    override fun onInitialize() {
        // Do nothing
    }

    override fun onLoadData() {
        // Success, Error and Empty all end the same way. Each refreshes the officer text from the
        // session and hides the notice view, so a failed fetch still shows whatever officer is
        // stored.
        viewModel.officerResult.observe(this) { state ->
            when (state) {
                is LoadingState -> {
                    isOverlayShown = true
                    showNoticeView()
                }
                is SuccessState -> {
                    showOfficerInfo()
                    hideNoticeView()
                }
                is ErrorState -> {
                    isOverlayShown = false
                    showOfficerInfo()
                    hideNoticeView()
                }
                is EmptyState -> {
                    isOverlayShown = false
                    showOfficerInfo()
                    hideNoticeView()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val title = getString(R.string.profile)
        showActionBarTitle(title, subtitle = null, BaseActivity.MODE_BLACK)
    }
}
