package app.request.listeners

import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

// Shows loading while a draft is deleted, then hides it and leaves the screen on success or error
class DeleteDraftStateHandler(private val fragment: CreateRequestFragment) : (ViewState<*>?) -> Unit {
    /**
     * Null or unknown states do nothing. A failed delete also hides the notice and leaves the
     * screen, the same as a successful one.
     */
    override fun invoke(state: ViewState<*>?) {
        when (state) {
            is LoadingState<*> -> fragment.showNoticeView()
            is SuccessState<*> -> {
                fragment.hideNoticeView()
                fragment.navigateBack()
            }
            is ErrorState<*> -> {
                fragment.hideNoticeView()
                fragment.navigateBack()
            }
            else -> {}
        }
    }
}
