/*
 * Same body as MarkAsReadAction: reruns readNotificationCoroutine for the selected notification,
 * so a failed earlier call, which left it unread, is retried.
 */
package app.notification

import com.valdevel.feature_garrodor.ui.notif.NotificationFragment

class ReloadNotificationAction(private val fragment: NotificationFragment) : () -> Unit {
    override fun invoke() {
        val notification = fragment.selectedNotification
        if (notification != null) {
            val viewModel = fragment.viewModel
            viewModel.executeUseCase { readNotificationCoroutine(notification, viewModel) }
        }
    }
}
