/*
 * A no-argument callback that reloads the fragment's regency queues when invoked.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class RefreshFormCallback(
    private val fragment: CreateMyRequestFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadRegencyQueues()
    }
}
