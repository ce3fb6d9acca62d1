/*
 * Fetches the first page of notifications only while the preference under notificationFlagKey is
 * still empty, and publishes the unread ones. On success it keeps items whose isRead is 0, sets
 * the flag so later calls skip the request, updates the badge when any are unread and posts a
 * success state. A failure posts the HTTP error's throwable, and a loading result posts a loading
 * state.
 */
package home.menu

import android.text.TextUtils
import app.prefs.PreferenceHelper
import app.resources4.ErrorState
import app.resources4.SuccessState
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import id.fendador.feature_installer_pemda.ui.home.HomeViewModel
import app.result.Failure
import app.result.Loading
import app.result.Success

internal suspend fun callNotification(viewModel: HomeViewModel) {
    // Notifications are only fetched while the stored flag is still empty
    if (TextUtils.isEmpty(PreferenceHelper.getString(ValdevelApp.notificationFlagKey))) {
        val response = viewModel.sessionStore.getNotifications(0, 10, true)
        when (response) {
            is Success -> {
                val notifications = response.data
                val listOfNotifications = arrayListOf<NotificationDomainDao>()
                val listOfNonReadNotifications = arrayListOf<NotificationDomainDao>()
                for (ticket in notifications) {
                    val ticketName = TicketApiUrls.createTicketUrl
                    if (ticket.isRead == 0) {
                        listOfNonReadNotifications.add(ticket)
                    }
                }
                listOfNotifications.addAll(listOfNonReadNotifications)
                // The key is stored as its own value, so the flag is non-empty from now on and the
                // guard above skips this block.
                PreferenceHelper.putString(
                    ValdevelApp.notificationFlagKey,
                    ValdevelApp.notificationFlagKey
                )

                // Example: 10 fetched with 3 unread sets the badge to 3; with 0 unread the badge
                // is left untouched.
                if (listOfNotifications.size > 0)
                    ValdevelApp.Badge.setNotificationCount(listOfNotifications.size)

                viewModel.notifications.k(SuccessState(listOfNotifications))
            }
            is Failure -> {
                val httpError: HttpError = response.error
                viewModel.notifications.k(ErrorState(httpError.throwable))
            }
            is Loading -> {
                androidx.viewpager2.adapter.LoadingStates.postLoading(viewModel.notifications)
            }
        }
    }
}
