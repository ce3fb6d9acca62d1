/*
 * Shared no-argument function object; calling it has no effect beyond returning Unit.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

internal object IdleCallback : Function0<Unit> {
    override fun invoke() = Unit
}
