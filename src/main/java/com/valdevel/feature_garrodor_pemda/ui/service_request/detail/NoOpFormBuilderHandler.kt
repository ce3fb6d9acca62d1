/*
 * Accepts a FormBuilderDomainDao result and ignores it, for callers that require a form-builder
 * handler.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * No-op handler for form-builder results.
 */
internal object NoOpFormBuilderHandler : (FormBuilderDomainDao) -> Unit {

    override fun invoke(p1: FormBuilderDomainDao) {
    }
}
