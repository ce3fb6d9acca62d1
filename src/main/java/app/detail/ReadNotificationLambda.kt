/*
 * A suspend callback that marks one notification as read through the data source and reports the
 * outcome on deleteState. A Success posts a SuccessState with the value cast to Boolean, a Failure
 * posts its throwable as an ErrorState, and a Loading result posts loading again.
 */
package app.detail

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import r4.Failure
import r4.Loading
import r4.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

class ReadNotificationLambda(
    private val model: DetailMyRequestViewModel,
    private val notificationId: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val result = model.dataSource.readNotification(notificationId)

        if (result is Success) {
            model.deleteState.k(SuccessState(result.value as Boolean))
        }

        if (result is Failure) {
            model.deleteState.k(ErrorState(result.error.throwable))
        }

        if (result is Loading) {
            LoadingStates.postLoading(model.deleteState)
        }
    }
}
