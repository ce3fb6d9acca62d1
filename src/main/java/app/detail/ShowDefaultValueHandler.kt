/*
 * A callback that opens the media viewer on an element's default value, passing do-nothing
 * callbacks and null or zero for the other arguments. A null element or a null default value does
 * nothing.
 */
package app.detail

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class ShowDefaultValueHandler(private val fragment: DetailMyRequestFragment) : (ElementDomainDao?) -> Unit {
    override fun invoke(dao: ElementDomainDao?) {
        dao?.defaultValue?.let { fragment.showMediaViewer(it, null, 0, NoOpActionE0, NoOpActionF0, null) }
    }
}
