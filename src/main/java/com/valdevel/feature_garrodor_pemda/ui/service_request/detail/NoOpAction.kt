/*
 * A parameterless action that does nothing, for callers that require an action.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

/**
 * No-op action.
 */
internal object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
