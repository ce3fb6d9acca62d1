package app.notification

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.feature_garrodor.ui.notif.NotificationViewModel
import result.Failure
import result.Loading
import result.Success

    internal suspend fun readNotificationCoroutine(
        notification: NotificationDomainDao,
        viewModel: NotificationViewModel
    ) {
        // Already read: publish it without calling the server
        if (notification.isRead == TicketApiUrls.READ_STATUS) {
            viewModel.readNotificationState.k(SuccessState(notification))
            return
        }

        viewModel.readNotificationState.k(LoadingState())
        // On failure isRead stays unchanged, so the same notification can be retried.
        val result = viewModel.repository.readNotification(notification.id)

        when (result) {
            is Success -> {
                // This changes the shared object, so any list holding it sees the new status.
                notification.isRead = TicketApiUrls.READ_STATUS
                viewModel.readNotificationState.k(SuccessState(notification))
            }
            is Failure -> viewModel.readNotificationState.k(
                ErrorState(result.error.throwable)
            )
            is Loading -> viewModel.readNotificationState.k(EmptyState())
        }
    }
