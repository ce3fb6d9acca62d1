/*
 * A singleton no-argument function whose invoke does nothing and returns Unit.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

internal object EmptyCallback : Function0<Unit> {
    override fun invoke() = Unit
}
