package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao

/**
 * No-op action for an element.
 */
object ElementDaoNoopAction : (ElementDomainDao) -> Unit {
    /**
     * Does nothing with the element and returns Unit on every call.
     */
    override fun invoke(element: ElementDomainDao) = Unit
}
