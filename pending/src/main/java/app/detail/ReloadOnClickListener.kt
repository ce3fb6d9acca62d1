/*
 * Click handler that logs the clicked view as an event when it has a context, then resets the
 * fragment's activity UI and resubmits its form results.
 */
package app.detail

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class ReloadOnClickListener(
    view: View,
    private val fragment: DetailMyRequestFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (v?.context != null) {
            ValdevelApp.logEvent(v)
        }
        fragment.resetActivityUi()
        fragment.submitFormResults()
    }

}
