/*
 * A no-argument callback that makes the form fragment update its category visibility when invoked.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class ShowSummaryCallback(
    private val fragment: CreateMyRequestFragment
) : () -> Unit {
    override fun invoke() {
        fragment.updateCategoryVisibility()
    }
}
