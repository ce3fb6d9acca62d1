/*
 * Click handler that sends the user from the ticket detail screen back to the list through the
 * fragment it was given.
 */
package app.request

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class DetailBackClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {

    /**
     * Returns to the list without resetting activity UI, unlike DetailRefreshClickListener.
     */
    override fun onClick(view: View) {
        // The selection is logged first, and only when the clicked view has a context.
        if (view.context != null) SelectionLog.logSelection(view, ValdevelApp, view)
        fragment.navigateToList()
    }
}
