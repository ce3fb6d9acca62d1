/*
 * On a click, this first logs the selection when the view has a context. It then clears the
 * preferences under the selected-element key prefix and passes this row's attachment to the
 * adapter's listener.
 */
package app.adapter

import com.valdevel.core.ValdevelApp

import android.view.View
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import app.formbuilder.widget.WidgetUtils
import app.prefs.PreferenceHelper

class AttachmentClickListener(
    view: View,
    private val adapter: AttachmentAdapter,
    private val attachment: AttachmentDomainDao?
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.context != null)
            android.support.v4.media.SelectionLog.logSelection(view, ValdevelApp, view)

        PreferenceHelper.removeWithPrefix(WidgetUtils.selectedElementDaoKey)
        adapter.listener.onAttachmentClick(attachment)
    }

}
