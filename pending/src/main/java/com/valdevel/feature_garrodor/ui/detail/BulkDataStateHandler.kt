/*
 * Wraps the fragment's handleSpinnerBuilderBulkDataState as a function object that forwards each
 * ViewState to it unchanged.
 */
package com.valdevel.feature_garrodor.ui.detail

import app.resources4.ViewState

class BulkDataStateHandler(private val receiver: DetailMyRequestFragment) : Function1<ViewState<*>, Unit> {
    override fun invoke(state: ViewState<*>) = receiver.handleSpinnerBuilderBulkDataState(state)
}
