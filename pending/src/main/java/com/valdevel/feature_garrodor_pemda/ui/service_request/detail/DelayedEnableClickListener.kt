/*
 * Handles a click by disabling the clicked view, giving feedback and selecting this listener's
 * position in the fragment, then re-enables the view on the main thread after a delay.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.valdevel.core.ValdevelApp
import app.viewutil.ViewStateHelper

/**
 * Selects the given position and disables the clicked view for a short delay.
 */
internal class DelayedEnableClickListener(
    view: View,
    private val fragment: DetailRequestFragment,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        ViewStateHelper.disableView(view)
        if (view is TextView) {
            view.isEnabled = false
            view.isClickable = false
        }
        if (view.context != null) ValdevelApp.AppFunction.triggerVibrationFeedback(view)
        fragment.selectPosition(position)
        try {
            // 1400 ms later ViewEnableRunnable reverses both the helper's disable and the TextView
            // flags set above, so taps in that window are dropped.
            Handler(Looper.getMainLooper()).postDelayed(ViewEnableRunnable(view), 1400L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
