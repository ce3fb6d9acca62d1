/*
 * Function object for a ViewState of the service categories. While loading, it shows the notice
 * view. Success, error and empty states all hide the notice and open the filter dialog, so the
 * dialog opens even when the categories failed to load.
 */
package u9

import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxFragment
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

/** The inbox's handleCategoryState: the service categories' state, then the filter dialog. */
class HandleCategoryStateReference(private val receiver: InboxFragment) : (Any?) -> Unit {

    public override fun invoke(p1: Any?) {
        // Any argument that is not a ViewState throws ClassCastException here.
        val p1 = p1 as ViewState<*>

        val receiver = receiver as InboxFragment

        when (p1) {
            is LoadingState<*> -> {
                receiver.showNoticeView()
            }
            is SuccessState<*> -> {
                receiver.hideNoticeView()
                receiver.showFilterDialog()
            }
            is ErrorState<*> -> {
                receiver.hideNoticeView()
                receiver.showFilterDialog()
            }
            is EmptyState<*> -> {
                receiver.hideNoticeView()
                receiver.showFilterDialog()
            }
        }


    }
}
