/*
 * Click handler that logs the view as an event, clears preferences keyed under tickets/search,
 * then navigates back through the fragment.
 */
package app.detail

import android.view.View
import app.prefs.PreferenceHelper
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class TicketSearchClickListener(
    view: View,
    private val fragment: DetailMyRequestFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (v?.context != null) {
            ValdevelApp.logEvent(v)
        }
        PreferenceHelper.removeWithPrefix("tickets/search")
        fragment.handleBack()
    }

}
