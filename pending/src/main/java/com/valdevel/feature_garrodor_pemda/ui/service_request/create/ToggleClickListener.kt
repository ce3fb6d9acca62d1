/*
 * Toggles the fragment's advanced filter panel on each click, with the panel's current visibility
 * as the only state: opening hides the activity progress bar and mirrors the filter icon, and
 * closing restores the icon.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import android.view.View
import android.support.v4.media.SelectionLog
import com.valdevel.core.ValdevelApp

/**
 * Shows or hides the advanced filter panel. The filter icon is flipped vertically while the panel
 * is open.
 */
class ToggleClickListener(
    view: View,
    private val fragment: CreateRequestFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null) {
            SelectionLog.logSelection(view, ValdevelApp, view)
        }

        // A panel that is INVISIBLE rather than GONE counts as open, so this click closes it.
        if (fragment.getBinding().llAdvanceFilter.getVisibility() == View.GONE) {
            fragment.getActivityBinding().progressBar.setVisibility(View.GONE)
            fragment.getBinding().ivFilter.setScaleY(-1f)
            fragment.getBinding().llAdvanceFilter.setVisibility(View.VISIBLE)
        } else {
            fragment.getBinding().ivFilter.setScaleY(1f)
            fragment.getBinding().llAdvanceFilter.setVisibility(View.GONE)
        }
    }
}
