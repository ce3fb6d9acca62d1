/*
 * On click, gives feedback, sets the fragment's selected position to -1 and saves that selection.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import com.valdevel.core.ValdevelApp

/**
 * Clears the selected position and saves the selection.
 */
internal class ResetClickListener(
    view: View, private val fragment: DetailRequestFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null) ValdevelApp.AppFunction.triggerVibrationFeedback(view)
        // -1 is the value this listener saves to clear the selection.
        fragment.selectedPosition = -1
        fragment.saveSelection()
    }
}
