package com.valdevel.feature_garrodor_pemda.ui.officer

import android.net.Uri
import app.prefs.PreferenceHelper
import app.session.UserSession
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.feature_garrodor_pemda.R

/**
 * The officer picker (deep link smartgov_lite_gov_officer), which comes with the request detail's
 * workflow. Here are the entry and the result that the request form uses: the officers chosen so
 * far go under officerKey, and the picker answers with their list as JSON or with EMPTY_RESULT.
 */
class OfficerFragment {
    companion object {
        const val EMPTY_RESULT = "EMPTY_RESULT"
        const val officerKey = "SELECTED_OFFICER"

        fun open(fragment: BaseAppFragment, officers: ArrayList<OfficerDomainDao>?) {
            PreferenceHelper.putString(officerKey, ValdevelApp.gson.toJson(officers))
            val officer = UserSession.getOfficerDomainDao()
            fragment.navigateTo(true, Uri.parse(fragment.getString(
                R.string.smartgov_lite_gov_officer, officer?.pegawaiId ?: 0, officer?.dinasId ?: 0, 0
            )))
        }
    }
}
