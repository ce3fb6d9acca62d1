/*
 * Shared callback that takes a form builder value and discards it unused.
 */
package group.callbacks

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

internal object NoOpFormBuilderDaoAction : (FormBuilderDomainDao) -> Unit {
    override fun invoke(form: FormBuilderDomainDao) {
        // No-op
    }
}
