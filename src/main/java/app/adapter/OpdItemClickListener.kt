/*
 * Row click handler that logs the selection when the view has a context, then reports the position
 * captured at bind time to the adapter's listener.
 */
package app.adapter

import android.view.View
import com.valdevel.core.ValdevelApp

class OpdItemClickListener(
    view: View,
    private val adapter: OpdKotaAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        if (view.context != null) {
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp.Companion, view)
        }
        adapter.listener.onItemClicked(position)
    }

}
