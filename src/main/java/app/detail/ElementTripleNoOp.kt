package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * Instance dummy dari Function3<Int, ElementDomainDao, FormBuilderDomainDao, Unit>.
 */
object ElementTripleNoOp : Function3<Int, ElementDomainDao, FormBuilderDomainDao, Unit> {
    /**
     * All three arguments are ignored; this fills a required three-argument callback.
     */
    override fun invoke(p1: Int, p2: ElementDomainDao, p3: FormBuilderDomainDao) {
        // Do nothing
    }
}
