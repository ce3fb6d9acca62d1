/*
 * Handles a tap on an attachment's upload button. After the shared logging and preference call, it
 * forwards only the bound position to onUploadClick.
 */
package app.adapter

import android.view.View
import app.formbuilder.widget.WidgetUtils
import app.prefs.PreferenceHelper
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao

class AttachmentUploadClickListener(component: View,
                                    val attachment: AttachmentDomainDao,
                                    val adapter: AttachmentListAdapter,
                                    private val pos: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        if (v != null && v.context != null) {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }
        PreferenceHelper.removeWithPrefix(WidgetUtils.selectedElementDaoKey)
        val filePath = attachment.filePath
        // The adapter shows this button only when filePath is set. This check repeats that rule,
        // so a null or empty path never reaches the listener.
        if (!filePath.isNullOrEmpty()) {
            adapter.listener.onUploadClick(pos)
        }
    }
}
