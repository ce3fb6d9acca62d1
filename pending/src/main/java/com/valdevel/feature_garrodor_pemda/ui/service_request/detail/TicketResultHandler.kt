package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import co.id.valdevel.domain_garrodor.data.TicketDomainDao

/**
 * Handler for a ticket result that clears the selection.
 */
internal class TicketResultHandler(
    private val fragment: DetailRequestFragment
) : (TicketDomainDao, String) -> Unit {

    /**
     * The ticket and the string are both ignored. Every result only clears the selection.
     */
    override fun invoke(dao: TicketDomainDao, s: String) {
        fragment.clearSelection()
    }
}
