/*
 * On click, passes the view to SelectionLog.logSelection when the view has a context. It then
 * opens the confirm dialog with a RejectDialogAction, which holds the fragment's actionIndex, and
 * a SelectFilterAction.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import app.request.RejectDialogAction
import app.request.SelectFilterAction
import com.valdevel.core.ValdevelApp

class PrintClickListener(view: View, private val fragment: DetailRequestFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }
        // actionIndex is read once, at click time, and handed to RejectDialogAction.
        val actionIndex = fragment.actionIndex
        fragment.showConfirmDialog(RejectDialogAction(fragment, actionIndex), SelectFilterAction(fragment))
    }
}
