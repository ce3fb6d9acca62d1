/*
 * Handles the disposition button: after logging the selection when the view has a context, it
 * picks one of three paths. A failed attachment validation opens a confirmation dialog, a fragment
 * that can act and allows direct approval submits the disposition action at once, and anything
 * else opens the disposition form.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.valdevel.core.ValdevelApp
import app.resources.AppStringRes

internal class DetailRequestFragmentDispositionClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        if (context != null) android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.instance, view)
        if (fragment.isAttachmentValidationFailed()) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(fragment.resources.getString(AppStringRes.alert))
            val message = fragment.getString(AppStringRes.attachment_reject_or_revision_validation_when_disposition)
            val params = builder.a
            params.f = message
            params.m = false
            // The disposition label goes with ConfirmDialogClickListener and the cancel label with
            // DismissDialogClickListener, and both listeners get the builder.
            builder.b(
                fragment.resources.getString(AppStringRes.disposition),
                ConfirmDialogClickListener(builder, fragment)
            )
            builder.a(
                fragment.resources.getString(AppStringRes.cancel),
                DismissDialogClickListener(builder)
            )
            val alertDialog: AlertDialog = builder.create()
            // Taps outside the dialog do not dismiss it.
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        } else if (fragment.canExecuteAction() && DetailRequestFragment.isAllowedDirectApprove()) {
            // Assigned first so the fragment's current action is dispositionAction when
            // submitSelectedAction runs.
            fragment.currentAction = fragment.dispositionAction
            fragment.submitSelectedAction()
        } else {
            fragment.openDispositionForm()
        }
    }
}
