/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

object NoOpAction : Function0<Unit> {
    override fun invoke(): Unit {
    }
}
