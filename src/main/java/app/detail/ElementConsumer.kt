/*
 * Element callback whose invoke ignores its argument and does nothing.
 */
package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao

object ElementConsumer : (ElementDomainDao) -> Unit {
    override fun invoke(p1: ElementDomainDao) {
    }

}
