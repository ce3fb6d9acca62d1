/*
 * Updates the comment section from the load state of the comments, on the DetailRequestFragment
 * bound as receiver. The commentProgress view is shown while loading and hidden in every other
 * handled state, and those states also hide the notice view; any other ViewState is ignored.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import app.request.DetailRequestRetryAction
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class DetailRequestFragmentCommentStateFunction(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, DetailRequestFragment::class.java, "handleCommentState",
    "handleCommentState(Lcom/valdevel/component_base_feature/ViewState;)V", 0
), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        it as ViewState<*>
        val fragment = this.receiver as DetailRequestFragment
        if (it is LoadingState<*>) {
            fragment.binding.commentProgress.setVisibility(View.VISIBLE)
        } else if (it is SuccessState<*>) {
            fragment.binding.commentProgress.setVisibility(View.GONE)
            fragment.hideNoticeView()
            fragment.showComments()
        } else if (it is ErrorState<*>) {
            fragment.binding.commentProgress.setVisibility(View.GONE)
            fragment.hideNoticeView()
            fragment.showComments()
        } else if (it is EmptyState<*>) {
            fragment.binding.commentProgress.setVisibility(View.GONE)
            fragment.hideNoticeView()
            // Only the empty state offers a retry, through DetailRequestRetryAction.
            fragment.showNoConnectionSheet(DetailRequestRetryAction(fragment))
        }

        return Unit
    }

}
