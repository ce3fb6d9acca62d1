/*
 * Day card click handler that logs the selection when the view has a context. It invokes the
 * adapter's onDayClick only when the day's status is 0 or equals TicketApiUrls.viewList, and
 * ignores other statuses.
 */
package app.adapter

import android.view.View
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import app.ticket.api.TicketApiUrls
import com.valdevel.core.ValdevelApp

class QueueDayClickListener(
    view: View,
    private val day: QueueDaysDomainDao,
    private val adapter: QueueDaysAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }

        if (day.status == 0 || day.status == TicketApiUrls.viewList) {
            adapter.onDayClick.invoke(position, day)
        }
    }

}
