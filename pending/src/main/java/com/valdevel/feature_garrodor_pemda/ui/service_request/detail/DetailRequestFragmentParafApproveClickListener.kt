/*
 * Handles taps on the paraf-approve button. It either asks for confirmation in an alert dialog or
 * performs parafApproveAction at once. The condition matches the approve listener's third check:
 * the Bogor region, the ticket's integrasi value, and the visibility of the two paraf layouts.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.area.AreaUtils
import com.valdevel.core.ValdevelApp
import dialog.DependencyFactory
import app.request.DetailDialogClickListener
import app.resources.AppStringRes
import app.ticket.api.TicketApiUrls

internal class DetailRequestFragmentParafApproveClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        if (context != null) android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.instance, view)
        // In the Bogor region, when integrasi equals TicketApiUrls.pageSize and both paraf layouts
        // are visible, a confirmation dialog is shown instead of acting at once.
        if (AreaUtils.isBogorRegion() && fragment.ticket.integrasi == TicketApiUrls.pageSize && fragment.binding.layoutParaf.visibility == View.VISIBLE && fragment.binding.layoutParafApprove.visibility == View.VISIBLE) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(fragment.resources.getString(AppStringRes.alert))
            // This is the paraf variant of the Bogor message. The approve listener shows
            // bogor_case_parafapprove_approve instead.
            val message = fragment.getString(AppStringRes.bogor_case_parafapprove_paraf)
            val params = builder.a
            params.f = message
            params.m = false
            // The positive button is labelled with the initial string and passes 4 to
            // DetailDialogClickListener, where the approve listener passes 3.
            builder.b(
                fragment.resources.getString(AppStringRes.initial),
                DetailDialogClickListener(builder, fragment, 4)
            )
            // Cancel is added through DependencyFactory with 14 and false, against 13 on the
            // approve side. No show call is made in this listener itself.
            DependencyFactory.showWithNegativeButton(
                builder,
                14,
                fragment.resources.getString(AppStringRes.cancel),
                false
            )
        } else {
            // In every other case parafApproveAction is performed without asking.
            fragment.performAction(fragment.parafApproveAction)
        }
    }
}
