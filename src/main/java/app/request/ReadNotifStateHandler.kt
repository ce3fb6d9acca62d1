/*
 * Reacts to the view state it receives. Only a success state changes anything: it lowers the
 * app-wide notification count by one for each success delivered. Loading, error and empty states
 * are ignored.
 */
package app.request

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

internal class ReadNotifStateHandler(
    @Suppress("UNUSED_PARAMETER") fragment: DetailRequestFragment
) : (ViewState<*>) -> Unit {

    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState<*> -> Unit
            is SuccessState<*> -> ValdevelApp.notificationCount--
            is ErrorState<*> -> Unit
            is EmptyState<*> -> Unit
        }
    }
}
