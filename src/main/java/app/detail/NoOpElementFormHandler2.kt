/*
 * Callback that takes an element and a form builder; its invoke is empty, so calling it changes
 * nothing.
 */
package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

object NoOpElementFormHandler2 : (ElementDomainDao, FormBuilderDomainDao) -> Unit {
    override fun invoke(
        elementDomainDao: ElementDomainDao,
        formBuilderDomainDao: FormBuilderDomainDao
    ) {
    }
}
