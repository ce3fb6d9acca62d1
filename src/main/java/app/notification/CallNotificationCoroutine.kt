/*
 * Loads one page of up to 30 notifications into a NotificationViewModel, using the count already
 * held as the offset, and reports progress through notificationsState.
 */
package app.notification

import app.prefs.PreferenceHelper
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.ticket.api.TicketApiUrls
import com.valdevel.feature_garrodor.ui.notif.NotificationViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success

    internal suspend fun callNotificationCoroutine(
        refresh: Boolean,
        viewModel: NotificationViewModel,
        isOfficer: Boolean
    ) {
        // A refresh clears the citizen and officer URL prefixes whatever isOfficer is, and empties
        // the list, so paging restarts at offset 0.
        if (refresh) {
            PreferenceHelper.removeWithPrefix(TicketApiUrls.citizenNotificationsUrl)
            PreferenceHelper.removeWithPrefix(TicketApiUrls.officerNotificationsUrl)
            viewModel.notifications.clear()
        }

        val currentSize = viewModel.notifications.size
        // LoadingState is published only for the first page; later pages keep the current state
        // until the result arrives.
        if (currentSize == 0) {
            viewModel.notificationsState.k(LoadingState())
        }

        delay(100)
        val result = viewModel.repository.getNotifications(
            offset = currentSize,
            limit = 30,
            isOfficer = isOfficer
        )

        when (result) {
            is Success -> {
                // Appending grows the next call's offset, e.g. from 30 to 60, while SuccessState
                // carries only this page.
                viewModel.notifications.addAll(result.data)
                viewModel.notificationsState.k(SuccessState(result.data))
            }
            is Failure -> viewModel.notificationsState.k(
                ErrorState(result.error.throwable)
            )
            is Loading -> viewModel.notificationsState.k(EmptyState())
        }
    }
