package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import app.resources.AppStringRes
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import constants.ApiEndpoints

/**
 * Handler for a loaded ticket: selects the approve row when the ticket code matches.
 */
internal class TicketApprovalHandler(
    private val fragment: DetailRequestFragment
) : (TicketDomainDao) -> Unit {

    override fun invoke(p1: TicketDomainDao) {
        // The code match is case-sensitive because ignoreCase is false. Any other code clears the
        // selection, not just a failed load.
        if (p1.getCode().equals(ApiEndpoints.APPROVE_CODE, false)) {
            fragment.binding().actionReasonField.setText(fragment.getString(AppStringRes.approve))
            fragment.selectPosition(fragment.approveRow)
        } else {
            fragment.clearSelection()
        }
    }
}
