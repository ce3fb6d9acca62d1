/*
 * Refreshes the home fragment's notification indicator whenever a success state arrives and
 * ignores every other view state.
 */
package home.menu

import app.resources4.SuccessState
import app.resources4.ViewState
import id.fendador.feature_installer_pemda.ui.home.HomeFragment

internal class NotifStateHandler(private val receiver: HomeFragment) : (ViewState<*>) -> Unit {
    override operator fun invoke(state: ViewState<*>) {
        when (state) {
            is SuccessState -> {
                receiver.updateNotifIndicator()
            }
            else -> {}
        }
    }
}
