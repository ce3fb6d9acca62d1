/*
 * Observer for the ticket history load. It shows the notice view while loading. For success, error
 * and empty alike, it hides the notice view and opens the history dialog.
 */
package com.valdevel.feature_garrodor.ui.detail

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class DispositionHistoryStateHandler(private val receiver: DetailMyRequestFragment) : Function1<ViewState<*>, Unit> {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> receiver.showNoticeView()
            is SuccessState -> {
                // The dialog opens whatever the outcome, and this handler reports no error or
                // empty result itself.
                receiver.hideNoticeView()
                receiver.showHistoryDialog()
            }
            is ErrorState -> {
                receiver.hideNoticeView()
                receiver.showHistoryDialog()
            }
            is EmptyState -> {
                receiver.hideNoticeView()
                receiver.showHistoryDialog()
            }
        }
    }
}
