/*
 * Handles a tap on a row's close icon. It passes the view to ViewNavigation.prevent, clears the
 * preferences under the selected-element key prefix, and calls the listener's onRemoveClick
 * without an item.
 */
package app.adapter

import android.view.View
import app.formbuilder.widget.WidgetUtils
import app.prefs.PreferenceHelper

class RemoveClickListener(
    view: View,
    private val adapter: AttachmentEditAdapter,
    item: String?
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null)
            ViewNavigation.prevent(view)

        PreferenceHelper.removeWithPrefix(WidgetUtils.selectedElementDaoKey)
        adapter.listener.onRemoveClick()
    }

}
