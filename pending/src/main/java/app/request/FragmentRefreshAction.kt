/*
 * A no-argument callback that tells the held fragment to refresh its detail.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class FragmentRefreshAction(val fragment: DetailRequestFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.refreshDetail()
    }
}
