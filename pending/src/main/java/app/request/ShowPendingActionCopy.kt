/*
 * When invoked, passes the fragment's current pendingAction to handleAction, the same as
 * ShowPendingAction.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class ShowPendingActionCopy(
    private val fragment: DetailRequestFragment
) : () -> Unit {

    override fun invoke() {
        fragment.handleAction(fragment.pendingAction)
    }
}
