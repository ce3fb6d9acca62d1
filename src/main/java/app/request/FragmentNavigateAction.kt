/*
 * A no-argument callback that calls executeAction on the held fragment each time it is invoked.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class FragmentNavigateAction(private val item: DetailRequestFragment) : () -> Unit {
    override fun invoke() {
        item.executeAction()
    }
}
