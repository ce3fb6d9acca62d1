package app.request

import androidx.activity.result.c_2
import androidx.viewpager2.adapter.a_2
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

/**
 * Fetches the TND data for requestId and publishes either the success value or the failure's
 * throwable to tndResult.
 */
internal suspend fun DetailRequestViewModel.runSendToBogorTnd(
    requestId: Int,
    callingPackage: String,
    token: String,
) {
    a_2.h(tndResult)
    // A 100 ms pause always separates the a_2.h call from the fetch.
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
                c_2.k(tndResult)
            }
        }
    }
}
