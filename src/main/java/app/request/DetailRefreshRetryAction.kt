/*
 * Retry action that reloads the ticket detail, the same call as the other refresh actions.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class DetailRefreshRetryAction(
    private val fragment: DetailRequestFragment
) : () -> Unit {

    override fun invoke() {
        fragment.loadDetail()
    }
}
