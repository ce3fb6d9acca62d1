/*
 * Fetches the first page of notifications (offset 0, size 10) only while the preference stored
 * under firstTimeKey is empty. It keeps the unread ones (isRead == 0), sets the app-wide
 * notification count from them and posts them on notificationListState. The key is written only on
 * Success, so after a Failure or Loading result the fetch runs again on the next call.
 */
package u9

import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxViewModel
import android.text.TextUtils
import app.prefs.PreferenceHelper
import app.resources4.SuccessState
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.core.ValdevelApp
import result.Failure
import result.Loading
import result.Success

internal suspend fun callNotificationCoroutine(
    viewModel: InboxViewModel

) {
    // Skip when the flag key has already been stored
    if (!TextUtils.isEmpty(PreferenceHelper.getString(ValdevelApp.firstTimeKey)))
        return

    when (val response = viewModel.repository.getNotifications(0, 10, false)) {
        is Success -> {
            val list = response.value as List<NotificationDomainDao>
            val updatedList = mutableListOf<NotificationDomainDao>()
            val newTicketList = list.filter {
                it.isRead == 0
            }
            updatedList.addAll(
                newTicketList
            )
            PreferenceHelper.putString(ValdevelApp.firstTimeKey, ValdevelApp.firstTimeKey)

            // With no unread items the count is left unchanged rather than set to zero.
            if (updatedList.size > 0) {
                ValdevelApp.setNotificationCount(updatedList.size)
            }

            viewModel.notificationListState.postValue(SuccessState(updatedList))
        }
        is Failure -> {
        }
        is Loading -> {
        }
    }
}
