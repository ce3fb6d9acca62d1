/*
 * Row click handler for NotificationAdapter. It logs the selection through SelectionLog when the
 * view has a context, and forwards the notification to the adapter's listener only when its link
 * is neither null nor empty.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.core.ValdevelApp

class NotificationClickListener(
    view: View,
    private val notification: NotificationDomainDao,
    private val adapter: NotificationAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {

        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }

        if (!TextUtils.isEmpty(notification.link)) {
            adapter.listener.onNotificationClicked(
                notification
            )
        }
    }

}
