/*
 * Builds a callback that resets an element's attachment, then refreshes that element in the form
 * builder.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import com.valdevel.domain_form_builder.data.ElementDomainDao

fun ClearAttachmentLambda(dao: ElementDomainDao, fragment: CreateRequestFragment) : (() -> Unit) = {
    with(dao) {
        // Skipped when there is no attachment, but the form update still runs.
        attachmentDomainDao?.apply {
            filePath = null
            sendStatus = 0
        }
    }
    fragment.formBuilder?.updateElement(dao)
}
