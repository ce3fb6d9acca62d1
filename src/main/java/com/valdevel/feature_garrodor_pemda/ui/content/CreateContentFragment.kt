/*
 * Reuses the inherited blog creation screen and, on every start, sets the action bar title to
 * create_blog in BaseActivity.MODE_BLACK.
 */
package com.valdevel.feature_garrodor_pemda.ui.content

import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.feature_utils.ui.blog.create.CreateBlogFragment
import app.resources.AppStringRes

class CreateContentFragment : CreateBlogFragment() {

    override fun onStart() {
        super.onStart()
        BaseFragment.showActionBarTitle(this, getString(AppStringRes.create_blog), null, BaseActivity.MODE_BLACK)
    }
}
