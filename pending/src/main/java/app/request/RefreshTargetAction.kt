/*
 * Callback that, when invoked, asks the fragment to refresh its current refreshTarget.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class RefreshTargetAction(private val fragment:DetailRequestFragment):() -> Unit {
    override fun invoke() {
        fragment.refresh(fragment.refreshTarget)
    }

}
