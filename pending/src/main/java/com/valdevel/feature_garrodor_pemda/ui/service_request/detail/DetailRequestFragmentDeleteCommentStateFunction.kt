/*
 * Reacts to each state of a comment deletion on the DetailRequestFragment held as bound receiver:
 * loading shows the notice view, and every other handled state hides it first. Both casts throw
 * when the type differs, and any other ViewState does nothing and returns Unit.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import app.list.adapter.CommentAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class DetailRequestFragmentDeleteCommentStateFunction(receiver: CommentAdapter.Listener?) : FunctionReferenceImpl(
    1, receiver, DetailRequestFragment::class.java, "handleDeleteCommentState",
    "handleDeleteCommentState(Lcom/valdevel/component_base_feature/ViewState;)V", 0
), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        it as ViewState<*>
        val fragment = this.receiver as DetailRequestFragment
        if (it is LoadingState<*>) {
            fragment.showNoticeView()
        } else if (it is SuccessState<*>) {
            fragment.hideNoticeView()
            // Skipped when rvComment has no adapter; otherwise all rows are redrawn, not only the
            // removed one.
            fragment.binding.rvComment.adapter?.notifyDataSetChanged()
        } else if (it is ErrorState<*>) {
            fragment.hideNoticeView()
            fragment.showThrowableError((it as ErrorState<Throwable>).error)
        } else if (it is EmptyState<*>) {
            fragment.hideNoticeView()
            // No retry action is passed for a deletion.
            fragment.showNoConnectionSheet(null)
        }

        return Unit
    }

}
