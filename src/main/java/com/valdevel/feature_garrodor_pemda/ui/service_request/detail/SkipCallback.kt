/*
 * Another stateless singleton Function0 whose empty invoke only yields Unit.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

internal object SkipCallback : Function0<Unit> {
    override fun invoke() {
    }
}
