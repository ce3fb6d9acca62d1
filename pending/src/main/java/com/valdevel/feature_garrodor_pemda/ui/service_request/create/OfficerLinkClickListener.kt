/*
 * Opens the officer-selection web page for the create-request form. It logs the selection when the
 * clicked view has a context. When the fragment still has a view, it stores the selected officers
 * as JSON under OfficerFragment.officerKey and builds the page URL from a string resource with the
 * user, dinas and selected-dinas ids.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import android.net.Uri
import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.officer.OfficerFragment
import app.prefs.PreferenceHelper
import app.resources.AppStringRes

class OfficerLinkClickListener(
    view: View,
    private val fragment: CreateRequestFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.context != null) {
            SelectionLog.logSelection(v, ValdevelApp, v)
        }
        // Skipped once the fragment's view is gone.
        if (fragment.view != null) {
            PreferenceHelper.putString(OfficerFragment.officerKey, ValdevelApp.gson.toJson(fragment.viewModel.getOfficersSource().value))
            val navUrl = fragment.getString(
                AppStringRes.smartgov_lite_gov_officer,
                fragment.preferenceHelper.pegawaiId,
                fragment.preferenceHelper.dinasId,
                fragment.viewModel.getSelectedDinasId() ?: 0
            )
            fragment.openWebPage(true, Uri.parse(navUrl))
        }
    }
}
