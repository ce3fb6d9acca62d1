/*
 * Shows an element's default value in the fragment's media viewer in mode 0, with no-op actions
 * and a null final argument.
 */
package group.callbacks

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment

/** Opens the element's default value in the media viewer. */
internal class DefaultValueApplier(
    private val fragment: GroupDetailFragment,
) : (ElementDomainDao?) -> Unit {
    override fun invoke(dao: ElementDomainDao?) {
        // A null element or a null default value skips the call, so nothing is shown.
        if (dao != null) {
            val defaultValue = dao.defaultValue
            if (defaultValue != null) {
                fragment.showMediaViewer(
                    defaultValue,
                    null,
                    0,
                    NoOpAction3,
                    NoOpAction4,
                    null
                )
            }
        }
    }
}
