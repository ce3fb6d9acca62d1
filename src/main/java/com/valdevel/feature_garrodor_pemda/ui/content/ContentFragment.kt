/*
 * Handles item taps and the retake request on the inherited blog list by opening other screens
 * through URIs. A tapped item is checked against the logged-in officer, which is read from the
 * stored user JSON. If the officer created the item, it is saved as JSON under UPDATE_BLOG and the
 * update screen opens. Any other item opens the detail screen with its id and URI-encoded title.
 * onRetakeRequested opens the create screen.
 */
package com.valdevel.feature_garrodor_pemda.ui.content

import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.feature_utils.ui.blog.BlogFragment
import app.prefs.PreferenceHelper
import app.resources.AppStringRes
import app.session.UserSession

class ContentFragment : BlogFragment() {
    override fun onBlogClick(dao: BlogDomainDao) {
        if (view == null)
            return

        val userDomainDao: UserDomainDao?
        try {
            val data = UserSession.loadUserData()
            userDomainDao = if (!TextUtils.isEmpty(data))
                ValdevelApp.gson.fromJson(data, UserDomainDao::class.java)
            else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // With no stored user data or no officer record, the tap does nothing.
        val officerDomainDao = userDomainDao?.officerDomainDao ?: return

        // Appending to an empty string turns a null createdBy into the text "null" before it is
        // compared with nip.
        var createdBy: String? = ""
        createdBy += dao.createdBy

        if (createdBy == officerDomainDao.nip) {
            PreferenceHelper.putDefaultString("UPDATE_BLOG", ValdevelApp.gson.toJson(dao))
            navigateToUri(
                true,
                Uri.parse(getString(AppStringRes.feature_tax_utils_update_blog))
            )
        } else {
            navigateToUri(
                true, Uri.parse(
                    getString(
                        AppStringRes.feature_tax_utils_blog_detail,
                        dao.id,
                        Uri.encode(dao.title)
                    )
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        BaseFragment.showActionBarTitle(this, getString(AppStringRes.blog), null, 0)
        setFabVisibility(View.VISIBLE)
    }

    override fun onRetakeRequested() {
        if (view == null)
            return
        navigateToUri(
            true, Uri.parse(
                getString(AppStringRes.feature_tax_utils_create_blog)
            )
        )
    }
}
