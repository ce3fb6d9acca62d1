/*
 * On click, passes the view to SelectionLog.logSelection when the view has a context, then shows
 * the fragment's submitTab with true as the second argument.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import com.valdevel.core.ValdevelApp

class SubmitClickListener(view: View, private val fragment: DetailRequestFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }
        fragment.showTab(fragment.submitTab, true)
    }
}
