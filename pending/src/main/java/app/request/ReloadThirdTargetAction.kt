/*
 * Callback that reloads the fragment's thirdReloadTarget each time it is invoked.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class ReloadThirdTargetAction(private val fragment:DetailRequestFragment):() -> Unit {
    override fun invoke() {
        fragment.reload(fragment.thirdReloadTarget)
    }

}
