/*
 * Turns a tap into a permission request through a PermissionHelper built from the fragment's
 * context. When the request reports success, it hands control back to the fragment.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import com.valdevel.core.ValdevelApp
import app.files.PermissionHelper

internal class DetailRequestFragmentPermissionClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        if (context != null) android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.instance, view)
        // A new helper is created on every click from fragment.context, which can be null on a
        // fragment that is not attached.
        val permissionHelper = PermissionHelper(fragment.context)
        // Asks for camera, storage and audio permissions under request code 199.
        // onPermissionGranted runs here only when requestPermissions returns true.
        if (permissionHelper.requestPermissions(
                fragment,
                listOf("camera", "Read External Storage", "Write External Storage", "Audio"),
                199
            )
        ) run {
            fragment.onPermissionGranted()
        }
    }
}
