/*
 * Forwards a tap on a ticket row to the adapter's onTicketClick with the ticket bound to that row,
 * after logging the selection when the view has a context.
 */
package app.adapter

import android.view.View
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.core.ValdevelApp

class TicketClickListener(component: View,
                          val adapter: TicketListAdapter,
                          val ticket: TicketDomainDao): View.OnClickListener {

    override fun onClick(v: View?) {
        if (v != null && v.context != null) {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }
        adapter.listener.onTicketClick(ticket)
    }
}
