/*
 * Callback that reloads the fragment's secondReloadTarget; it does the same as the other
 * second-target actions.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class ReloadSecondTargetAltTwoAction(private val fragment:DetailRequestFragment):() -> Unit {
    override fun invoke() {
        fragment.reload(fragment.secondReloadTarget)
    }

}
