/*
 * If the element has an attachment, this clears its file path and sets its send status to 0. It
 * then always asks the form builder to refresh that element.
 */
package app.request

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.WidgetBuilder

class AttachmentResetAction(
    private val dao: ElementDomainDao,
    private val formBuilder: WidgetBuilder
) : () -> Unit {

    override fun invoke() {
        dao.attachmentDomainDao?.let {
            it.filePath = null
            it.sendStatus = 0
        }
        formBuilder.refreshElementState(dao)
    }
}
