package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

/**
 * Callback without arguments that does nothing.
 */
object EmptyUnitAction : () -> Unit {
    /**
     * Does nothing, so it fits any slot that needs a callback without arguments.
     */
    override fun invoke() {
        // intentional no-op
    }
}
