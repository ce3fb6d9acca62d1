package app.request.listeners

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

class SaveClickListener(view: View, private val fragment: CreateRequestFragment) :
    View.OnClickListener {
    /**
     * The SelectionLog.logSelection call is skipped when view.context is null. The UI reset and the operational hours
     * reload always run.
     */
    override fun onClick(view: View) {
        view.context?.let {
            SelectionLog.logSelection(view, ValdevelApp, view)
        }
        fragment.resetActivityUi()
        fragment.callOperationalHour()
    }
}
