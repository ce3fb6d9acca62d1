/*
 * Clear-icon click handler that logs the selection when the view has a context, then calls
 * onClearClicked on the owning adapter's listener.
 */
package app.adapter

import android.view.View
import com.valdevel.core.ValdevelApp

class OpdClearClickListener(
    view: View,
    private val adapter: OpdKotaAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {

        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }
        adapter.listener.onClearClicked()
    }

}
