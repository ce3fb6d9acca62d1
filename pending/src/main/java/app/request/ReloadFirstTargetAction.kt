/*
 * Callback that reloads the fragment's firstReloadTarget each time it is invoked.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class ReloadFirstTargetAction(private val fragment:DetailRequestFragment):() -> Unit {
    override fun invoke() {
        fragment.reload(fragment.firstReloadTarget)
    }

}
