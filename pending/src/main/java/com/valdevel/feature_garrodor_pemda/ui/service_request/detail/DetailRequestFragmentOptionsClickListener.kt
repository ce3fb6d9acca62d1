/*
 * Opens the fragment's action dialog when the options view is tapped, after logging the tap if the
 * view has a context. The dialog gets a reject action built with 0 and a filter-selection action.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import com.valdevel.core.ValdevelApp
import app.request.RejectDialogAction
import app.request.SelectFilterAction

internal class DetailRequestFragmentOptionsClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        if (context != null) android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.instance, view)
        // Both actions given to the dialog are bound to this fragment.
        fragment.showActionDialog(RejectDialogAction(fragment, 0), SelectFilterAction(fragment))
    }
}
