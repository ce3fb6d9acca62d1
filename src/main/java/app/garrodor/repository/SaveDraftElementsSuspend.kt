/*
 * Sets sendStatus to 0 on the attachment of every element and officer element in each group of the
 * given element; elements without an attachment are left alone.
 */
package app.garrodor.repository

import com.valdevel.domain_form_builder.data.ElementDomainDao

internal fun saveDraftElementsSuspend(element: ElementDomainDao) {
    element.groupBuilderResult.forEach { group ->
        group.elements.map { it.attachmentDomainDao?.sendStatus = 0 }
        group.officerElements.map { it.attachmentDomainDao?.sendStatus = 0 }
    }
}
