/*
 * A callback that resets an element's attachment, if it has one, by clearing its file path and
 * setting its send status to 0.
 */
package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.form_builder.WidgetBuilder

class ClearAttachmentAction(
    private val elementDao: ElementDomainDao,
    private val formBuilder: WidgetBuilder,
) : () -> Unit {
    override fun invoke() {
        elementDao.attachmentDomainDao?.apply {
            this.filePath = null
            this.sendStatus = 0
        }
        // This runs even when the element has no attachment, so the element is refreshed either
        // way.
        formBuilder.refreshElementState(elementDao)
    }
}
