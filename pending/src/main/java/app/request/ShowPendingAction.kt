/*
 * When invoked, reads the fragment's pendingAction at call time and runs it through handleAction.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class ShowPendingAction(
    private val fragment: DetailRequestFragment
) : () -> Unit {

    override fun invoke() {
        fragment.handleAction(fragment.pendingAction)
    }
}
