/*
 * Handles a click on one TicketAdapter row. When the view has a context, it is passed to
 * SelectionLog.logSelection; then the bind-time position and ticket go to the adapter's listener.
 */
package app.list.adapter

import android.view.View
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.core.ValdevelApp

class TicketClickListener(view: View, adapter: TicketAdapter, position: Int, data: TicketDomainDao) : android.view.View.OnClickListener {

    val adapter = adapter
    val position = position
    val dao = data

    override fun onClick(v: View) {
        if (v.context != null) {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }

        adapter.listener.onTicketClick(position, dao)
    }

}
