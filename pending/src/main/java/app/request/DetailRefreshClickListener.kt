/*
 * Click handler that logs the selection, resets the fragment's activity UI and then opens the
 * ticket list.
 */
package app.request

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class DetailRefreshClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null) SelectionLog.logSelection(view, ValdevelApp, view)
        // Activity UI is reset before navigating to the ticket list.
        fragment.resetActivityUi()
        // This calls goToTicketList, not the navigateToList used by the back and search listeners.
        fragment.goToTicketList()
    }
}
