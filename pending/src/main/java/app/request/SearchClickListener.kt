/*
 * Click handler that clears saved search entries and then returns from ticket detail to the list
 * through the fragment.
 */
package app.request

import android.support.v4.media.SelectionLog
import android.view.View
import app.prefs.PreferenceHelper
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class SearchClickListener(
    view: View,
    private val fragment: DetailRequestFragment
) : View.OnClickListener {

    /**
     * Clears saved entries under tickets/search before returning to the list.
     */
    override fun onClick(view: View) {
        if (view.context != null) SelectionLog.logSelection(view, ValdevelApp, view)
        // Keys are matched on the literal prefix passed here, and the removal is requested before
        // the fragment navigates.
        PreferenceHelper.removeWithPrefix("tickets/search")
        fragment.navigateToList()
    }
}
