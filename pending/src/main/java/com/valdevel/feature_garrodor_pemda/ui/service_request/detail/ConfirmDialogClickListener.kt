/*
 * On the dialog's confirm button, resets the fragment's selection to its default position and
 * saves it when officer editing is allowed, otherwise shows the access-denied message.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Confirm [DialogInterface.OnClickListener].
 */
internal class ConfirmDialogClickListener(
    private val dialogBuilder: AlertDialog.Builder,
    private val fragment: DetailRequestFragment
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val dialog = dialogBuilder.create()
        dialog.dismiss()
        // Both the fragment's edit permission and the static officer mode must hold.
        if (fragment.canEditOfficer() && DetailRequestFragment.isOfficerMode()) {
            fragment.selectedPosition = fragment.defaultPosition
            fragment.saveSelection()
        } else {
            fragment.showAccessDenied()
        }
    }
}
