/*
 * No-argument callback that makes the held detail fragment refresh using its own pendingRequest
 * value.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class DetailFragmentRefreshAction(private val fragment: DetailRequestFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshRequest(fragment.pendingRequest)
    }
}
