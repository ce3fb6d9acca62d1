package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao

/**
 * Class helper Function2 tanpa aksi.
 */
object ElementPairNoOp : Function2<ElementDomainDao, ElementDomainDao, Unit> {
    /**
     * Both elements are ignored; this fills a required two-argument callback.
     */
    override fun invoke(p1: ElementDomainDao, p2: ElementDomainDao) {
        // Do nothing
    }
}
