/*
 * A shared form-builder callback that ignores the element it receives.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

object NoOpFormBuilderCallback : Function1<FormBuilderDomainDao, Unit> {
    override fun invoke(dao: FormBuilderDomainDao): Unit {
    }
}
