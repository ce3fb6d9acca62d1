/*
 * Handles a tap on an attachment card. It logs the selection when the view has a context, then
 * calls PreferenceHelper.removeWithPrefix with WidgetUtils.selectedElementDaoKey, then passes the
 * position and the attachment's file path to the adapter's listener.
 */
package app.adapter

import android.view.View
import app.formbuilder.widget.WidgetUtils
import app.prefs.PreferenceHelper
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao

class AttachmentDownloadClickListener(component: View,
                                      val adapter: AttachmentListAdapter,
                                      val pos :Int,
                                      val attachment: AttachmentDomainDao): View.OnClickListener {

    override fun onClick(v: View?) {
        if (v != null && v.context != null) {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }
        PreferenceHelper.removeWithPrefix(WidgetUtils.selectedElementDaoKey)
        // filePath may be null or empty here, because the adapter wires the card whether or not a
        // file was chosen.
        adapter.listener.onFileClick(pos, attachment.filePath)
    }
}
