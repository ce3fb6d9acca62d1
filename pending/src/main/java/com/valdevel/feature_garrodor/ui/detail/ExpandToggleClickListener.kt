/*
 * Click listener that logs the tap, then navigates back when the fragment has an error and
 * otherwise resets its activity UI.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp

class ExpandToggleClickListener(view: View, private val fragment: DetailMyRequestFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Logging is skipped when the view has no context, but the branch below still runs.
        view.context?.run {
            SelectionLog.logSelection(view, ValdevelApp.ApplicationInstance, view)
        }
        if (fragment.hasError) fragment.navigateBack() else fragment.resetActivityUi()
    }
}
