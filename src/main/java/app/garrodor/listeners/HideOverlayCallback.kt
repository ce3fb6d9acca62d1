/*
 * A no-argument callback that reloads the form fragment's service info when invoked.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class HideOverlayCallback(
    private val fragment: CreateMyRequestFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadServiceInfo()
    }
}
