/*
 * Singleton function object that turns an already inflated view into its
 * FragmentDetailMyrequestBinding by calling bind on it.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.view.View
import databinding.FragmentDetailMyrequestBinding

object DetailBindingFactory : Function1<View, FragmentDetailMyrequestBinding> {
    override fun invoke(view: View): FragmentDetailMyrequestBinding = FragmentDetailMyrequestBinding.bind(view)
}
