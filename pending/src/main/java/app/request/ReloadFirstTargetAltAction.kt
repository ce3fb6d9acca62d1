/*
 * Callback that reloads the fragment's firstReloadTarget; it does the same as
 * ReloadFirstTargetAction.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class ReloadFirstTargetAltAction(private val fragment:DetailRequestFragment):() -> Unit {
    override fun invoke() {
        fragment.reload(fragment.firstReloadTarget)
    }

}
