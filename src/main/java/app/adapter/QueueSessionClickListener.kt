/*
 * Session card click handler that logs the selection when the view has a context. It invokes the
 * adapter's onSessionClick only when statusAntrian equals TicketApiUrls.tabList or tabDetail, and
 * ignores any other status.
 */
package app.adapter

import android.view.View
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import com.valdevel.core.ValdevelApp

class QueueSessionClickListener(
    view: View,
    private val session: QueueSessionDomainDao,
    private val adapter: QueueSessionAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }

        if (session.statusAntrian == TicketApiUrls.tabList ||
            session.statusAntrian == TicketApiUrls.tabDetail
        ) {
            adapter.onSessionClick.invoke(position, session)
        }
    }

}
