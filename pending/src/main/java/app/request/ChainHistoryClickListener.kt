/*
 * Shows the current ticket's chain history in a custom view that the fragment hosts. On a click it
 * reads the fragment's ticket, closes any pending sheets, inflates the history layout and sets its
 * title. It then fills a vertical list through ChainHistoryAdapter. Nothing is shown when the
 * ticket is null or has no chain history entries.
 */
package app.request

import android.support.v4.media.SelectionLog
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ChainHistoryAdapter
import app.res.ids.LayoutIds
import app.res.ids.ResourceIds
import app.res.ids.StringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class ChainHistoryClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null) SelectionLog.logSelection(view, ValdevelApp, view)
        val ticket = fragment.ticket
        if (ticket != null && ticket.chainTicketHistory.isNotEmpty()) {
            // Pending sheets are dismissed and the open flag is cleared before the history view is
            // shown in their place.
            fragment.dismissPendingSheets()
            fragment.isBottomSheetOpen = false
            val customView = LayoutInflater.from(fragment.context)
                .inflate(LayoutIds.layout_history, null, true)
            customView.findViewById<TextView>(ResourceIds.tv_disposition_history).text =
                fragment.getString(StringRes.chain_service_history)
            val rvHistory = customView.findViewById<RecyclerView>(ResourceIds.rv_disposition_history)
            val llEmpty = customView.findViewById<LinearLayout>(ResourceIds.ll_empty_disposition_history)
            if (ticket.chainTicketHistory.isEmpty()) {
                llEmpty.visibility = View.VISIBLE
                rvHistory.visibility = View.GONE
            } else {
                llEmpty.visibility = View.GONE
                rvHistory.visibility = View.VISIBLE
                // The adapter gets the ticket id and its history entries, and item actions go to a
                // TicketHistoryHandler bound to this ticket and fragment.
                val adapter = ChainHistoryAdapter(
                    ticket.ticketId,
                    ticket.chainTicketHistory,
                    TicketHistoryHandler(ticket, fragment)
                )
                // The list runs top to bottom, in the order of the entries.
                rvHistory.layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false)
                rvHistory.adapter = adapter
            }
            fragment.showCustomView(customView)
        }
    }
}
