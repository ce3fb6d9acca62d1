/*
 * Handles a tap on a draft row by hiding the keyboard for the tapped view when that view has a
 * context, and then handing the stored draft to the adapter's listener.
 */
package app.ui.adapter

import android.view.View
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_common.data.DraftDomainDao

class DraftClickListener(
    view: View,
    private val adapter: DraftAdapter,
    private val item: DraftDomainDao
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.context != null) ValdevelApp.hideKeyboard(v)
        adapter.listener.onDraftClick(item)
    }
}
