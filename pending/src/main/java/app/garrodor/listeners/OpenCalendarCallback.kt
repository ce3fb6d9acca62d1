/*
 * A no-argument callback that asks the form fragment to pick an element attachment when invoked.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class OpenCalendarCallback(
    private val fragment: CreateMyRequestFragment
) : () -> Unit {
    override fun invoke() {
        fragment.pickElementAttachment()
    }
}
