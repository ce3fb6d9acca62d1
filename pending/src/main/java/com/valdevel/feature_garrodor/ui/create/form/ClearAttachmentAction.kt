package com.valdevel.feature_garrodor.ui.create.form

import com.valdevel.domain_form_builder.data.ElementDomainDao

/**
 * Clears the attachment of an element and refreshes the element in the form.
 */
internal class ClearAttachmentAction(
    private val dao: ElementDomainDao,
    private val fragment: CreateMyRequestFragment,
) : () -> Unit {
    override fun invoke() {
        val doc = dao.attachmentDomainDao
        // Elements without an attachment skip the reset but are still refreshed in the form.
        if (doc != null) {
            doc.filePath = null
            doc.sendStatus = 0
        }
        // Refresh this element in the form
        fragment.formBuilder.updateElement(dao)
    }
}
