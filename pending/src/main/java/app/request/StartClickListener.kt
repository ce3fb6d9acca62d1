package app.request

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class StartClickListener(view: View, private val fragment: DetailRequestFragment) :
    View.OnClickListener {
    /**
     * The SelectionLog.logSelection call runs only when the view has a context. startRequest always runs.
     */
    override fun onClick(view: View) {
        if (view.context != null) {
            SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }
        fragment.startRequest()
    }
}
