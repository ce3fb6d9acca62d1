/*
 * Handles the draft save state. Loading shows the notice view. Success, error and empty states all
 * hide it and navigate back, so a failed save still closes the form.
 */
package app.garrodor.listeners

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

class SaveDraftStateHandler(
    private val receiver: CreateMyRequestFragment
) {
    operator fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState<*> -> receiver.showNoticeView()
            is SuccessState<*> -> {
                receiver.hideNoticeView()
                receiver.navigateBack2()
            }
            is ErrorState<*> -> {
                receiver.hideNoticeView()
                receiver.navigateBack2()
            }
            is EmptyState<*> -> {
                receiver.hideNoticeView()
                receiver.navigateBack2()
            }
        }
    }
}
