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
        if (notification.isRead == TicketApiUrls.statusActive) {
            viewModel.detailState.k(SuccessState(notification))
            return
        }

        viewModel.detailState.k(LoadingState())
        // On failure isRead stays unchanged, so the same notification can be retried. The server
        // marks read by the notification's ticket (read/byid).
        val result = viewModel.repository.readNotification(notification.ticketId)

        when (result) {
            is Success -> {
                // This changes the shared object, so any list holding it sees the new status.
                notification.isRead = TicketApiUrls.statusActive
                viewModel.detailState.k(SuccessState(notification))
            }
            is Failure -> viewModel.detailState.k(
                ErrorState(result.error.throwable)
            )
            is Loading -> viewModel.detailState.k(EmptyState())
        }
    }
