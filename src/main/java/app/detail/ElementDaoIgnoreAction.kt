package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao

/**
 * No-op action for an element.
 */
object ElementDaoIgnoreAction : (ElementDomainDao) -> Unit {
    /**
     * Ignores the element and returns Unit; it has no side effects.
     */
    override fun invoke(element: ElementDomainDao) = Unit
}
