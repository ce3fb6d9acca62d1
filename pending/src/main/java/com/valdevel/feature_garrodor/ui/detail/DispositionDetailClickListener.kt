/*
 * Click listener that records the tap through SelectionLog, then submits the fragment's form
 * results only when at least one key is selected.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp

class DispositionDetailClickListener(view: View, private val fragment: DetailMyRequestFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        view.context?.run {
            SelectionLog.logSelection(view, ValdevelApp.ApplicationInstance, view)
        }
        // With no selected keys the click does nothing beyond logging.
        if (fragment.selectedKeys.size > 0) fragment.submitFormResults()
    }
}
