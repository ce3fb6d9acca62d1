/*
 * Fetches TND data for requestId with callingPackage and token and publishes the result to
 * tndResult. A loading post goes out first, and the fetch runs after a 100 ms delay. A Success,
 * Failure or Loading result is then mapped to SuccessState, ErrorState or another loading post.
 */
package app.request

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

internal suspend fun DetailRequestViewModel.runSendToBogorTnd(
    requestId: Int,
    callingPackage: String,
    token: String,
) {
    LoadingStates.postLoading(tndResult)
    // A 100 ms pause always separates the LoadingStates.postLoading call from the fetch.
    delay(100)

    configRepository.fetchTndData(requestId, callingPackage, token).also { projectSettingsResult ->
        when (projectSettingsResult) {
            is Success -> {
                val configDao = projectSettingsResult.value
                tndResult.k(SuccessState(configDao))
            }
            is Failure -> {
                tndResult.k(ErrorState(projectSettingsResult.error.throwable))
            }
            is Loading -> {
                // A Loading result only posts loading again, so tndResult receives no final state
                // from this call.
                LoadingStates.postLoading(tndResult)
            }
        }
    }
}
