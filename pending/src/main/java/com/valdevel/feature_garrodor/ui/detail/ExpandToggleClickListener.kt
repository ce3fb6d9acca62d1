package com.valdevel.feature_garrodor.ui.detail

import android.support.v4.media.a_2
import android.view.View
import com.valdevel.core.ValdevelApp

class ExpandToggleClickListener(view: View, private val fragment: DetailMyRequestFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        view.context?.run {
            a_2.g(view, ValdevelApp.ApplicationInstance, view)
        }
        // After an error the click leaves the screen; otherwise it resets the activity UI.
        if (fragment.hasError) fragment.navigateBack() else fragment.resetActivityUi()
    }
}
