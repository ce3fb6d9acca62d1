/*
 * Asks the storage repository to create a video call for a ticket and publishes the meeting room
 * URL on the view model's preview URL result. It posts loading, waits 100 ms, then maps the
 * response; a failure passes its throwable into ErrorState, and a loading result posts loading
 * again.
 */
package app.request

import android.text.TextUtils
import app.resources.AppStringRes
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay

class CreateVcallCoroutine(
    val model: DetailRequestViewModel,
    val ticketId: Int
) {

    suspend operator fun invoke() {
        androidx.viewpager2.adapter.LoadingStates.postLoading(model.previewUrlResult)
        delay(100)

        // Call suspending repository function
        val response = model.storageRepository.createVideoCall(ticketId)

        // Convert data based on response, emit the result to LiveData observers
        if (response is Success) {
            val data = response.value
            // A success whose room URL is null or empty is still reported as an error, using the
            // generic something-went-wrong message. As a result, observers receive SuccessState
            // only when the URL is not empty.
            if (!TextUtils.isEmpty(data.jitsiUrlMeetingRoom)) {
                model.previewUrlResult.k(SuccessState(data.jitsiUrlMeetingRoom!!))
            } else {
                val t = ValdevelApp.getApplicationInstance().getString(
                    AppStringRes.error_message_something_went_wrong
                )
                model.previewUrlResult.k(ErrorState(Throwable(t)))
            }
        }

        if (response is Failure) {
            val error = response.error
            model.previewUrlResult.k(ErrorState(error.throwable))
        }

        if (response is Loading) {
            androidx.viewpager2.adapter.LoadingStates.postLoading(model.previewUrlResult)
        }
    }
}
