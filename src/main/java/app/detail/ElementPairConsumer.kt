/*
 * Two-element callback whose invoke ignores both arguments and performs no action.
 */
package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao

object ElementPairConsumer : (ElementDomainDao, ElementDomainDao) -> Unit {
    override fun invoke(
        p1: ElementDomainDao,
        p2: ElementDomainDao
    ) {
    }

}
