/*
 * Forwards a tap on a chain history row to the adapter's onItemClick with the ticket bound to that
 * row, after logging the selection when the view has a context.
 */
package app.adapter

import android.view.View
import co.id.valdevel.domain_garrodor.data.ChainTicketHistoryDomainDao
import com.valdevel.core.ValdevelApp

class ChainHistoryClickListener(component: View,
                                val adapter: ChainHistoryAdapter,
                                val ticket: ChainTicketHistoryDomainDao): View.OnClickListener {

    override fun onClick(v: View?) {
        if (v != null && v.context != null) {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }
        adapter.onItemClick.invoke(ticket)
    }
}
