/*
 * Passes each pair of form elements it is invoked with to the detail request fragment's
 * handleElementPair, unchanged and in the same order.
 */
package app.request

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class ElementPairHandler(
    private val fragment: DetailRequestFragment
) : Function2<ElementDomainDao, ElementDomainDao, Unit> {

    override fun invoke(first: ElementDomainDao, second: ElementDomainDao) {
        fragment.handleElementPair(first, second)
    }
}
