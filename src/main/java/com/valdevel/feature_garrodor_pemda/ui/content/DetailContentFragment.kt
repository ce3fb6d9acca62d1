/*
 * Reuses the inherited blog detail screen, passing a null title and BaseActivity.MODE_BLACK to the
 * action bar helper on each start.
 */
package com.valdevel.feature_garrodor_pemda.ui.content

import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.feature_utils.ui.blog.details.BlogDetailFragment

class DetailContentFragment : BlogDetailFragment() {
    override fun onStart() {
        super.onStart()
        BaseFragment.showActionBarTitle(this, null, null, BaseActivity.MODE_BLACK)
    }
}
