/*
 * Handles a tap on an attachment's template button. After the selection log and the
 * PreferenceHelper.removeWithPrefix call, it hands the template path and a built title to the
 * adapter's onTemplateClick.
 */
package app.adapter

import android.view.View
import app.formbuilder.widget.WidgetUtils
import app.prefs.PreferenceHelper
import app.res.ids.StringRes
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao

class AttachmentTemplateClickListener(component: View,
                                      val adapter: AttachmentListAdapter,
                                      val attachment: AttachmentDomainDao): View.OnClickListener {

    override fun onClick(v: View?) {
        if (v != null && v.context != null) {
            android.support.v4.media.SelectionLog.logSelection(v, ValdevelApp, v)
        }
        PreferenceHelper.removeWithPrefix(WidgetUtils.selectedElementDaoKey)
        val templatePath = attachment.templateFilePath
        // The title is the localized template string, a space, then nameJenisLampiran; it does not
        // use the name shown elsewhere in the row.
        val templateTitle = ValdevelApp.applicationInstance.getString(StringRes.template) + " " + attachment.nameJenisLampiran
        adapter.listener.onTemplateClick(templatePath, templateTitle)
    }
}
