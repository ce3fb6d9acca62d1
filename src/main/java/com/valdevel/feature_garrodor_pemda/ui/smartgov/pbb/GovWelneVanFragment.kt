/*
 * Shows the PBB services header only when a stored area can be read. setupHeader sets the title,
 * reads the SELECTED_AREA preference string and parses it with the app's Gson into
 * LocalGovtDomainDao. When the string is empty, parsing throws or the result is null, the fragment
 * navigates back instead of showing the title.
 */
package com.valdevel.feature_garrodor_pemda.ui.smartgov.pbb

import android.text.TextUtils
import app.prefs.PreferenceHelper
import common.CommonStringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment

open class GovWelneVanFragment : WelneVanFragment() {
    override fun setupHeader() {
        title = getString(CommonStringRes.pbb_services)
        var area : LocalGovtDomainDao? = null
        val jsonArea = PreferenceHelper.getString("SELECTED_AREA")
        if (!TextUtils.isEmpty(jsonArea)) {
            try {
                area = ValdevelApp.gson.fromJson(jsonArea, LocalGovtDomainDao::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (area != null) showActionBarTitle(title)
        else navigateBack()
    }
}
