/*
 * Handles a dialog button by creating a dialog from the stored builder and dismissing that new
 * dialog.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Dismiss [DialogInterface.OnClickListener].
 */
internal class DismissDialogClickListener(
    private val dialogBuilder: AlertDialog.Builder
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val dialog = dialogBuilder.create()
        dialog.dismiss()
    }
}
