package app.request.listeners

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

class ConfirmClickListener(
    view: View,
    private val fragment: CreateRequestFragment
) : View.OnClickListener {
    /**
     * The SelectionLog.logSelection call runs only when the view has a context, then the fragment goes back.
     */
    override fun onClick(view: View) {
        view.context?.let {
            SelectionLog.logSelection(view, ValdevelApp, view)
        }
        fragment.onBackPressed()
    }
}
