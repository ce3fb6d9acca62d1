/*
 * Decides what one tap on the approve button does. It reads the shared DetailRequestFragment's
 * ticket and binding state, and the if-else chain ends in one outcome only: a message, an error, a
 * confirmation dialog, a direct submit, or the approve form.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.area.AreaUtils
import com.valdevel.core.ValdevelApp
import dialog.DependencyFactory
import app.request.DetailDialogClickListener
import app.resources.AppStringRes
import app.ticket.api.TicketApiUrls

internal class DetailRequestFragmentApproveClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        if (context != null) android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.instance, view)
        // Checks run in this order: attachment validation, then the Bogor ticket number, then
        // Bogor paraf confirmation, then direct submit or the approve form.
        if (fragment.isAttachmentValidationFailed()) {
            fragment.showMessage(fragment.getString(AppStringRes.attachment_reject_or_revision_validation_when_approve))
        } else if (AreaUtils.isBogorRegion() && (TextUtils.isEmpty(fragment.ticket.ticketNumber) || TextUtils.isEmpty(
                fragment.binding.etTicketNumber.text
            ))
        ) {
            // In the Bogor region, an empty stored ticket number or an empty text field is enough
            // to block approval. For example, a ticket with a stored number but a cleared field
            // still raises this error.
            fragment.showThrowableError(Throwable(fragment.getString(AppStringRes.cant_approve_please_insert_ticket_number)))
        } else if (AreaUtils.isBogorRegion() && fragment.ticket.integrasi == TicketApiUrls.pageSize && fragment.binding.layoutParaf.visibility == View.VISIBLE && fragment.binding.layoutParafApprove.visibility == View.VISIBLE) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(fragment.resources.getString(AppStringRes.alert))
            val message = fragment.getString(AppStringRes.bogor_case_parafapprove_approve)
            val params = builder.a
            params.f = message
            params.m = false
            // The approve button passes the builder and fragment to DetailDialogClickListener with
            // 3, where the paraf listener passes 4.
            builder.b(
                fragment.resources.getString(AppStringRes.approve),
                DetailDialogClickListener(builder, fragment, 3)
            )
            // The builder is handed on with 13 and the cancel label instead of being shown here.
            DependencyFactory.showWithNegativeButton(
                builder,
                13,
                fragment.resources.getString(AppStringRes.cancel),
                false
            )
        } else if (fragment.canExecuteAction()) {
            // Unlike disposition, direct approval checks only canExecuteAction, not
            // isAllowedDirectApprove.
            fragment.currentAction = fragment.approveAction
            fragment.submitSelectedAction()
        } else {
            // Reached when no earlier check applies and direct submit is not allowed.
            fragment.openApproveForm()
        }
    }
}
