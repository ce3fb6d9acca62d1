/*
 * Single-argument callback that passes a possibly null element on to
 * DetailRequestFragment.selectElement.
 */
package app.request

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class ElementSelectAction(val fragment: DetailRequestFragment) : Function1<ElementDomainDao?, Unit> {
    override fun invoke(element: ElementDomainDao?) {
        val mapFormView = fragment.mapFormView
        // Skipped entirely while mapFormView is null; the element itself may still be null.
        if (mapFormView != null) DetailRequestFragment.selectElement(fragment, mapFormView, element)
    }
}
