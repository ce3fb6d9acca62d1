package com.valdevel.feature_garrodor.ui.create.form

/**
 * Action that does nothing.
 */
internal object NoOpUnitAction : () -> Unit {
    /**
     * Shared single instance for callers that need a callback but want nothing to happen.
     */
    override fun invoke() { /* no-op */ }
}
