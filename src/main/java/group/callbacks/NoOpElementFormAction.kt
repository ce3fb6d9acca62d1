/*
 * Shared two-argument callback that takes an element and a possibly null form, ignores both, and
 * returns nothing.
 */
package group.callbacks

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

internal object NoOpElementFormAction : (ElementDomainDao, FormBuilderDomainDao?) -> Unit {
    override fun invoke(element: ElementDomainDao, form: FormBuilderDomainDao?) {
        // No-op
    }
}
