/*
 * A shared no-argument callback whose invocation has no effect, for places that require some
 * action.
 */
package com.valdevel.feature_garrodor.ui.create.form

internal object NoOpUnitAction2 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
