/*
 * Callback that reloads the fragment's firstReloadTarget; it does the same as the other
 * first-target actions.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class ReloadFirstTargetAltTwoAction(private val fragment:DetailRequestFragment):() -> Unit {
    override fun invoke() {
        fragment.reload(fragment.firstReloadTarget)
    }

}
