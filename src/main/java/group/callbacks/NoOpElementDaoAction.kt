/*
 * Shared callback that accepts one element and ignores it entirely, returning nothing.
 */
package group.callbacks

import com.valdevel.domain_form_builder.data.ElementDomainDao

internal object NoOpElementDaoAction : (ElementDomainDao) -> Unit {
    override fun invoke(element: ElementDomainDao) {
        // No-op
    }
}
