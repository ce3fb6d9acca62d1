/*
 * A singleton Function0 with an empty invoke body, returning Unit implicitly.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

internal object NoOpCallback : Function0<Unit> {
    override fun invoke() {
    }
}
