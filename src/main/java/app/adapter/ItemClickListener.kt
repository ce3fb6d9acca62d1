/*
 * Handles a tap on an editable attachment row. It passes the view to ViewNavigation.prevent and
 * clears the preferences under the selected-element key prefix. It then calls onAddClick for an
 * empty item at position 0 and onItemClick otherwise.
 */
package app.adapter

import android.view.View
import app.formbuilder.widget.WidgetUtils
import app.prefs.PreferenceHelper

class ItemClickListener(
    view: View,
    private val position: Int,
    private val item: String?,
    private val adapter: AttachmentEditAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null)
            ViewNavigation.prevent(view)

        PreferenceHelper.removeWithPrefix(WidgetUtils.selectedElementDaoKey)
        if (position == 0 && item == "") {
            adapter.listener.onAddClick()
        } else {
            adapter.listener.onItemClick(position, item)
        }
    }

}
