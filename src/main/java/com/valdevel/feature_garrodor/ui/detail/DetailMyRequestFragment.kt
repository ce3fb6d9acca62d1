package com.valdevel.feature_garrodor.ui.detail

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ChainHistoryAdapter
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_garrodor.R

/**
 * The citizen's request detail, which comes with the citizen's requests. Here are the helpers of
 * its companion that the officer's request detail calls: the attachment label and the links of a
 * ticket's service chain.
 */
class DetailMyRequestFragment {
    companion object {
        /** The label of a ticket's attachment section when the ticket lists no files. */
        fun getAttachmentLabel(ticket: TicketDomainDao): String =
            com.valdevel.core.ValdevelApp.applicationInstance.getString(R.string.attach) + " (" + ticket.attachmentCount + ")"

        /** Opens the request form of the chain that continues the ticket. */
        fun openChainRequest(fragment: BaseAppFragment, ticket: TicketDomainDao) =
            fragment.navigateTo(true, Uri.parse(fragment.getString(R.string.smartgov_lite_gov_feature_service_request_create_chain, ticket.ticketId)))

        /** Opens the services that continue the ticket's chain. */
        fun openContinueService(fragment: BaseAppFragment, ticket: TicketDomainDao) =
            fragment.navigateTo(true, Uri.parse(fragment.getString(R.string.feature_garrodor_chain_services, ticket.ticketId)))

        /** Shows the tickets of the ticket's chain; another ticket of it opens its detail. */
        fun openChainHistory(fragment: BaseAppFragment, ticket: TicketDomainDao) {
            val view = LayoutInflater.from(fragment.context).inflate(R.layout.layout_disposition_history, null, true)
            view.findViewById<android.widget.TextView>(R.id.tv_disposition_history)!!.text = fragment.getString(R.string.chain_service_history)
            view.findViewById<View>(R.id.ll_empty_disposition_history)!!.visibility = View.GONE
            val list = view.findViewById<RecyclerView>(R.id.rv_disposition_history)!!
            list.layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false)
            list.adapter = ChainHistoryAdapter(ticket.ticketId, ticket.chainTicketHistory) { chained ->
                if (chained.ticketId == ticket.ticketId) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.already_open_this_ticket), Toast.LENGTH_SHORT).show()
                } else {
                    fragment.resetActivityUi()
                    fragment.navigateTo(true, Uri.parse(fragment.getString(R.string.smartgov_lite_gov_feature_service_request_detail, chained.ticketId)))
                }
            }
            fragment.showBottomSheet(view)
        }
    }
}
