/*
 * Callback that fetches the next notification page without a refresh, keeping loaded items.
 */
package app.notification

import com.valdevel.feature_garrodor.ui.notif.NotificationFragment

class HideProgressAction(private val fragment: NotificationFragment) : () -> Unit {
    override fun invoke() {
        fragment.fetchNotifications(refresh = false)
    }
}
