/*
 * Reuses the inherited blog update screen, setting the action bar title to update_blog in
 * BaseActivity.MODE_BLACK each time it starts.
 */
package com.valdevel.feature_garrodor_pemda.ui.content

import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.feature_utils.ui.blog.create.UpdateBlogFragment
import app.resources.AppStringRes

class UpdateContentFragment : UpdateBlogFragment() {
    override fun onStart() {
        super.onStart()
        BaseFragment.showActionBarTitle(this, getString(AppStringRes.update_blog), null, BaseActivity.MODE_BLACK)
    }
}
