package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao

/**
 * Class helper Function1 tanpa aksi.
 */
object ElementDismissNoOp : Function1<ElementDomainDao, Unit> {
    /**
     * The element is ignored; used where a dismiss callback is required.
     */
    override fun invoke(p1: ElementDomainDao) {
        // Do nothing
    }
}
