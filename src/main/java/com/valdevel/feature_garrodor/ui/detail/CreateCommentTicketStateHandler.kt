/*
 * Observer for the result of posting a comment. It shows the notice view while the request runs,
 * hides it on any result, and gives success, error or no-connection feedback.
 */
package com.valdevel.feature_garrodor.ui.detail

import com.valdevel.component_base_domain.BooleanDomainDao
import app.detail.ShowSummaryAction
import app.detail.ShowHistoryAction
import app.detail.ShowTimelineAction
import app.res.ids.StringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class CreateCommentTicketStateHandler(private val receiver: DetailMyRequestFragment) : Function1<ViewState<*>, Unit> {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> receiver.showNoticeView()
            is SuccessState -> {
                receiver.hideNoticeView()
                // Success must carry a BooleanDomainDao; any other data type makes this cast throw
                // ClassCastException.
                val intent = state.data as BooleanDomainDao
                // On true the form state is reset and the comments refreshed before the scroll, so
                // the new comment is in the list.
                if (intent.boolean) {
                    receiver.resetState()
                    receiver.refreshComments()
                    // Posting the scroll defers it until pending layout is done, so fullScroll
                    // reaches the bottom of the refreshed content.
                    receiver.getBinding().detailScroll.post { receiver.getBinding().detailScroll.fullScroll(android.view.View.FOCUS_DOWN) }
                    receiver.showSuccessSheet(
                        receiver.getString(StringRes.congrats),
                        receiver.getString(StringRes.add_comment) + " " + receiver.getString(StringRes.success)
                    )
                } else {
                    // A false result becomes a synthetic Throwable with ShowTimelineAction as
                    // retry. A failed request uses ShowHistoryAction, and an empty state uses
                    // ShowSummaryAction.
                    receiver.showErrorWithRetry(
                        Throwable(receiver.getString(StringRes.add_comment) + " " + receiver.getString(StringRes.failed)),
                        ShowTimelineAction(receiver)
                    )
                }
            }
            is ErrorState -> {
                receiver.hideNoticeView()
                receiver.showErrorWithRetry(state.error, ShowHistoryAction(receiver))
            }
            is EmptyState -> {
                receiver.hideNoticeView()
                receiver.showNoConnectionSheet(ShowSummaryAction(receiver))
            }
        }
    }
}
