/*
 * Handles the submit tap: after logging the selection when the view has a context, it submits
 * attachments only if there is at least one pending or uploaded attachment and validateForm
 * returns true.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import com.valdevel.core.ValdevelApp

internal class DetailRequestFragmentSubmitClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        if (context != null) android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.instance, view)
        if (fragment.pendingAttachments.size > 0 || fragment.uploadedAttachments.size > 0) {
            if (fragment.validateForm()) {
                DetailRequestFragment.submitAttachments(fragment)
            }
        }
    }
}
