/*
 * Forwards every ViewState it receives, unchanged, to the fragment's onAreaOptionsResult.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import app.resources4.ViewState

internal class BulkDataStateHandler(
    private val receiver: DetailRequestFragment
) : (ViewState<*>) -> Unit {

    override fun invoke(p1: ViewState<*>) {
        receiver.onAreaOptionsResult(p1)
    }
}
