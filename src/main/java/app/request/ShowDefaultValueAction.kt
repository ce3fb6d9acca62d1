/*
 * Callback that opens the fragment's media viewer on an element's defaultValue. It does nothing
 * when the element or that value is null.
 */
package app.request

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class ShowDefaultValueAction(private val fragment:DetailRequestFragment):(ElementDomainDao?) -> Unit {

    override fun invoke(result: ElementDomainDao?) {
        result?.defaultValue?.let {
            fragment.showMediaViewer(it, null, 0, NoOpAction2, EmptyUnitAction, null)
        }
    }
}
