/*
 * A shared callback that takes an element and its form builder, ignores both arguments and returns
 * without any effect.
 */
package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

object NoOpElementFormHandler : (ElementDomainDao, FormBuilderDomainDao) -> Unit { override fun invoke(dao: ElementDomainDao, formBuilderDao: FormBuilderDomainDao) {} }
