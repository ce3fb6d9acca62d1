/*
 * Callback that runs readNotificationCoroutine for the fragment's selected notification through
 * executeUseCase; it does nothing when none is selected.
 */
package app.notification

import com.valdevel.feature_garrodor.ui.notif.NotificationFragment

class MarkAsReadAction(private val fragment: NotificationFragment) : () -> Unit {
    override fun invoke() {
        val notification = fragment.selectedNotification
        if (notification != null) {
            val viewModel = fragment.viewModel
            viewModel.executeUseCase { readNotificationCoroutine(notification, viewModel) }
        }
    }
}
