/*
 * On click, it logs the selection when the view has a context, then asks the fragment to reset its
 * activity UI.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp

class ActionClickListener(
    view: View,
    private val fragment: CreateRequestFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.context != null) {
            SelectionLog.logSelection(v, ValdevelApp, v)
        }
        fragment.resetActivityUi()
    }
}
