/*
 * Re-enables a view when run: the helper enables it, and a TextView also gets its enabled and
 * clickable flags set back to true.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import android.widget.TextView
import app.viewutil.ViewStateHelper

/**
 * Enables the view used by [DelayedEnableClickListener].
 */
internal class ViewEnableRunnable(
    private val view: View?
) : Runnable {

    override fun run() {
        // A null view makes the run do nothing.
        val selectedView = view ?: return
        try {
            ViewStateHelper.enableView(selectedView)
            if (selectedView is TextView) {
                selectedView.isEnabled = true
                selectedView.isClickable = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
