package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import com.valdevel.core.ValdevelApp

/**
 * Hides the progress, then enters edit mode or resets the activity UI.
 */
internal class ActionClickListener(
    view: View, private val fragment: DetailRequestFragment
) : View.OnClickListener {

    /**
     * Progress is hidden before either branch, so it never stays visible after this click.
     */
    override fun onClick(view: View) {
        if (view.context != null) ValdevelApp.AppFunction.triggerVibrationFeedback(view)
        fragment.hideProgress()
        if (fragment.isEditMode) {
            fragment.enterEditMode()
        } else {
            fragment.resetActivityUi()
        }
    }
}
