package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * No-op action for an element and its form.
 */
object ElementDaoPairAction : (ElementDomainDao, FormBuilderDomainDao) -> Unit {
    /**
     * Ignores both arguments and returns Unit, so it has no side effects.
     */
    override fun invoke(element: ElementDomainDao, form: FormBuilderDomainDao) = Unit
}
