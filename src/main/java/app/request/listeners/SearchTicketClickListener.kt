/*
 * Click handler that logs the selection when the view has a context, removes every preference
 * whose key starts with "tickets/search", and then navigates back from the create-request
 * fragment.
 */
package app.request.listeners

import android.view.View
import app.prefs.PreferenceHelper
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

class SearchTicketClickListener(
    itemView: View,
    private val fragment: CreateRequestFragment
) : View.OnClickListener {

    override fun onClick(view: View) {

        if (view.getContext() != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view)
        }
        PreferenceHelper.removeWithPrefix("tickets/search")
        fragment.onBackPressed()
    }

}
