/*
 * Singleton one-argument callback on ElementDomainDao whose invoke has an empty body.
 */
package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao

object ElementSingleNoOp : Function1<ElementDomainDao, Unit> {
    override fun invoke(p1: ElementDomainDao) {
        // Do nothing
    }
}
