/*
 * A shared form-builder callback that accepts a FormBuilderDomainDao and ignores it.
 */
package app.detail

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

object IgnoreFormBuilderHandler : (FormBuilderDomainDao) -> Unit { override fun invoke(dao: FormBuilderDomainDao) {} }
