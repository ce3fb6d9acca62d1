/*
 * Observer of comment loading states for the detail fragment. It shows the progress bar while
 * loading. On every other state it hides both the progress bar and the notice view.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.view.View
import app.detail.ReloadDetailAction
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class CommentStateHandler(private val receiver: DetailMyRequestFragment) : Function1<ViewState<*>, Unit> {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> receiver.getBinding().loadingProgress.visibility = View.VISIBLE
            is SuccessState -> {
                // Success and error are handled the same way. The list is refreshed from whatever
                // comments the fragment holds, and this handler shows no error message.
                receiver.getBinding().loadingProgress.visibility = View.GONE
                receiver.hideNoticeView()
                receiver.refreshComments()
            }
            is ErrorState -> {
                receiver.getBinding().loadingProgress.visibility = View.GONE
                receiver.hideNoticeView()
                receiver.refreshComments()
            }
            is EmptyState -> {
                // An empty state opens the no-connection sheet, with ReloadDetailAction as the
                // retry.
                receiver.getBinding().loadingProgress.visibility = View.GONE
                receiver.hideNoticeView()
                receiver.showNoConnectionSheet(ReloadDetailAction(receiver))
            }
        }
    }
}
