/*
 * Loading shows the notice view. Success, error and empty states all make the same two calls,
 * hiding the notice view and then calling showDispositionHistory. The state's data and error are
 * never read, and no retry is offered.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

/**
 * Handles the view state of loading the disposition history; every finished state refreshes the history.
 */
class DispositionHistoryHandler(private val receiver: DetailRequestFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                receiver.showNoticeView()
            }
            is SuccessState<*> -> {
                receiver.hideNoticeView()
                receiver.showDispositionHistory()
            }
            is ErrorState -> {
                receiver.hideNoticeView()
                receiver.showDispositionHistory()
            }
            is EmptyState -> {
                receiver.hideNoticeView()
                receiver.showDispositionHistory()
            }
        }
    }
}
