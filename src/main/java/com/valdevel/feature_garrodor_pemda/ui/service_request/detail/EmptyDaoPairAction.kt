package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * Callback for an element and its form builder that does nothing.
 */
object EmptyDaoPairAction : (ElementDomainDao, FormBuilderDomainDao) -> Unit {
    /**
     * Ignores both arguments, so it can fill any slot that needs an element and form-builder
     * callback.
     */
    override fun invoke(element: ElementDomainDao, formBuilder: FormBuilderDomainDao) {
        // intentional no-op
    }
}
