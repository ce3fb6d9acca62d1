package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import com.valdevel.core.ValdevelApp

/**
 * Click listener that only gives the click feedback.
 */
internal class TapClickListener(view: View) : View.OnClickListener {

    /**
     * The click gives vibration feedback only, and skips it when the view has no context.
     */
    override fun onClick(view: View) {
        if (view.context != null) ValdevelApp.AppFunction.triggerVibrationFeedback(view)
    }
}
