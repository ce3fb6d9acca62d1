/*
 * Handles the state of saving a draft: loading shows the notice, and both success and error hide
 * it and navigate back.
 */
package app.request.listeners

import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_garrodor_pemda.ui.service_request.create.CreateRequestFragment

/**
 * Save draft state handler - has explicit fragment reference but used as lambda
 */
@Suppress("UNCHECKED_CAST")
internal class SaveDraftStateHandler(private val fragment: CreateRequestFragment) : (ViewState<Any?>) -> Unit {
    override fun invoke(state: ViewState<Any?>) {
        when (state) {
            is LoadingState -> fragment.showNoticeView()
            is SuccessState -> {
                fragment.hideNoticeView()
                fragment.navigateBack3()
            }
            is ErrorState -> {
                // Error takes the same path as success, so the user leaves the screen with no
                // message.
                fragment.hideNoticeView()
                fragment.navigateBack3()
            }
        }
    }
}
