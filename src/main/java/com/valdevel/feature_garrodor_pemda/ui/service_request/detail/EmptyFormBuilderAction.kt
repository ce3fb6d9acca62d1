package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * Callback for a form builder that does nothing.
 */
object EmptyFormBuilderAction : (FormBuilderDomainDao) -> Unit {
    /**
     * Ignores the form builder, so it fits any slot that needs a form-builder callback with no
     * effect.
     */
    override fun invoke(formBuilder: FormBuilderDomainDao) {
        // intentional no-op
    }
}
