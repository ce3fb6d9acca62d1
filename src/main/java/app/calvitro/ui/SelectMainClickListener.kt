/*
 * Handles a click: it logs the selection when the view has a context, then fetches the local
 * governments again with refresh enabled.
 */
package app.calvitro.ui

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment

internal class SelectMainClickListener(
    view: View,
    private val selectFragment: SelectMainCalviTroFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.context != null) {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }
        selectFragment.fetchLocalGovs(isRefresh = true)
    }
}
