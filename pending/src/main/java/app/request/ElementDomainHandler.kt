/*
 * Forwards one form element DAO per call to DetailRequestFragment.onElementRendered with the held
 * fragment, which suits it as a per-element callback.
 */
package app.request

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

/**
 * For-each lambda: passes each [ElementDomainDao] to the fragment.
 */
class ElementDomainHandler(private val fragment: DetailRequestFragment) {
    operator fun invoke(dao: ElementDomainDao) {
        DetailRequestFragment.onElementRendered(fragment, dao)
    }
}
