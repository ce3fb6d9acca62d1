/*
 * Invoking it only calls executeAction on the held fragment, the same call the navigate action
 * makes.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class FragmentRefreshAction2(private val item: DetailRequestFragment) : () -> Unit {
    override fun invoke() {
        item.executeAction()
    }
}
