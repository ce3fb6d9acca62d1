/*
 * Click listener that logs the selection when the view has a context. It then resets the activity
 * UI before going back to the ticket list.
 */
package app.request

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class DetailResendClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null) SelectionLog.logSelection(view, ValdevelApp, view)
        fragment.resetActivityUi()
        fragment.goToTicketList()
    }
}
