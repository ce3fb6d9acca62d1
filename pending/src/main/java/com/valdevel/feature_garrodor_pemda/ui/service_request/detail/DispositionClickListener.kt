/*
 * On click, passes the view to SelectionLog.logSelection when the view has a context. It then
 * opens the fragment's confirm dialog with a DispositionPositiveAction and a
 * DispositionNegativeAction, both bound to the fragment.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import com.valdevel.core.ValdevelApp

class DispositionClickListener(view: View, private val fragment: DetailRequestFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }
        fragment.showConfirmDialog(DispositionPositiveAction(fragment), DispositionNegativeAction(fragment))
    }
}
