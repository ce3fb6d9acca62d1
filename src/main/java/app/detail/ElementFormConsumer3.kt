/*
 * No-op callback that takes an index, an element and a form builder; invoking it has no effect.
 */
package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

object ElementFormConsumer3 : (Int, ElementDomainDao, FormBuilderDomainDao) -> Unit {
    override fun invoke(
        p1: Int,
        p2: ElementDomainDao,
        p3: FormBuilderDomainDao
    ) {
    }

}
