/*
 * On click, logs the selection through SelectionLog.logSelection only if the view has a context,
 * then sets requestSubmitted to false, resets the UI and resends the created ticket.
 */
package app.request.listeners

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

class ResetClickListener(
    view: View,
    private val fragment: CreateRequestFragment
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        view.context?.let {
            SelectionLog.logSelection(view, ValdevelApp, view)
        }
        fragment.requestSubmitted = false
        fragment.resetActivityUi()
        fragment.resendCreatedTicket()
    }
}
