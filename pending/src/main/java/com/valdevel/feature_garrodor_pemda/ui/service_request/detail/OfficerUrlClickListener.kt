/*
 * On click, records the spinner's selected position as the officer index, stores the officer form
 * data as JSON in preferences, reads the stored user for its DinasId and opens an officer URI
 * built from a string resource.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.resources.AppStringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor_pemda.ui.officer.OfficerFragment
import app.prefs.PreferenceHelper
import app.session.UserSession

/**
 * Stores the officer form data for [OfficerFragment] and opens the officer page.
 */
internal class OfficerUrlClickListener(
    view: View, private val fragment: DetailRequestFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null) ValdevelApp.AppFunction.triggerVibrationFeedback(view)
        // Without a fragment view the click gives only feedback.
        if (fragment.view != null) {
            fragment.officerIndex = fragment.binding().dispositionServiceTypeSpinner.selectedItemPosition
            PreferenceHelper.putString(
                OfficerFragment.OFFICER_DATA_KEY, ValdevelApp.gson.toJson(fragment.officerFormData)
            )
            // Any failure loading or parsing the stored user, or an empty string, yields null.
            val userData: UserDomainDao? = try {
                val userJson = UserSession.loadSecuredUserData()
                if (!TextUtils.isEmpty(userJson)) {
                    ValdevelApp.gson.fromJson(userJson, UserDomainDao::class.java)
                } else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val uri = fragment.getString(
                AppStringRes.smartgov_lite_gov_officer,
                0,
                (userData?.officerDomainDao ?: return).getDinasId(),
                fragment.ticket.getOfficerOpdDisposisi()
            )
            fragment.openUri(true, Uri.parse(uri))
        }
    }
}
