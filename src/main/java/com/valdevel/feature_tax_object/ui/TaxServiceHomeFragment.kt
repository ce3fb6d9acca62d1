package com.valdevel.feature_tax_object.ui

import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import app.resource.AppLayoutRes
import app.resource.AppStringRes
import com.valdevel.component_base_feature.BaseAppFragment

class TaxServiceHomeFragment : BaseAppFragment() {

    override fun onInitViews() {
        // Does nothing without a view, because onResume calls this too.
        if (view == null) return
        val uri = Uri.parse(getString(AppStringRes.installer_app))
        NavHostFragment.findNavController(this).navigate(uri)
    }

    override fun onInitialize() {}

    override fun navigateBack() {}

    override fun onLoadData(){}

    override fun getLayoutId(): Int = AppLayoutRes.fragment_tax_service_home

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen navigates to the installer_app link
        // again.
        onInitViews()
    }
}
