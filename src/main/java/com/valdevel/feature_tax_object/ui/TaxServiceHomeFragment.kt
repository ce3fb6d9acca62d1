/*
 * Opens the deep link held in the installer_app string resource through the Navigation controller,
 * at most once per fragment instance. onResume calls onInitViews, and the installerOpened flag
 * together with the null-view guard stops repeat navigation.
 */
package com.valdevel.feature_tax_object.ui

import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import com.valdevel.component_base_feature.BaseAppFragment

class TaxServiceHomeFragment : BaseAppFragment() {

    private var installerOpened = false

    override fun onInitViews() {
        if (view == null || installerOpened) return
        installerOpened = true
        val uri = Uri.parse(getString(AppStringRes.installer_app))
        // Throws if no destination in the navigation graph matches the link.
        NavHostFragment.findNavController(this).navigate(uri)
    }

    override fun onInitialize() {}

    override fun navigateBack() {}

    override fun onLoadData(){}

    override fun getLayoutId(): Int = AppLayoutRes.fragment_tax_service_home

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the installer_app link is opened only once per fragment
        // instance.
        onInitViews()
    }
}
