/*
 * Observer for comment deletion that toggles the notice view and, on success, redraws the whole
 * comment list.
 */
package com.valdevel.feature_garrodor.ui.detail

import app.adapter.CommentListAdapter
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class DeleteCommentStateHandler(private val receiver: CommentListAdapter.CommentActionListener) : Function1<ViewState<*>, Unit> {
    
    override fun invoke(state: ViewState<*>) {
        // The receiver is typed as the adapter's listener but must be a DetailMyRequestFragment;
        // any other implementation fails this cast on the first state.
        val fragment = receiver as DetailMyRequestFragment
        when (state) {
            is LoadingState -> fragment.showNoticeView()
            is SuccessState -> {
                fragment.hideNoticeView()
                // If the list has no adapter, the safe call skips the redraw.
                fragment.getBinding().commentList.adapter?.notifyDataSetChanged()
            }
            is ErrorState -> {
                fragment.hideNoticeView()
                fragment.showThrowableError(state.error)
            }
            is EmptyState -> {
                fragment.hideNoticeView()
                // Unlike the other handlers, this one passes no action to the no-connection sheet.
                fragment.showNoConnectionSheet(null)
            }
        }
    }
    
}
