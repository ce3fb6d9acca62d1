/*
 * On click, calls SelectionLog.logSelection when the view has a context, then reloads the
 * fragment's detail and sends the request, always in that order.
 */
package app.request

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class SendClickListener(
    view: View,
    private val item: DetailRequestFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.context != null) {
            SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }
        item.reloadDetail()
        DetailRequestFragment.sendRequest(item)
    }
}
