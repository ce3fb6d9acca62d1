/*
 * Lets the recreate-request submission deliver its view states directly to the fragment's
 * draft-recreate handler.
 */
package com.valdevel.feature_garrodor.ui.detail

import app.resources4.ViewState

/**
 * Forwards save-draft-to-recreate states to the fragment.
 */
class SaveDraftToRecreateStateHandler(private val receiver: DetailMyRequestFragment) : Function1<ViewState<*>, Unit> {
    /**
     * Every state passes through unfiltered and unchanged.
     */
    override fun invoke(state: ViewState<*>) = receiver.handleSaveDrafttoRecreate(state)
}
