/*
 * Fetches one report by id through eventBus and publishes each stage into reportState: loading
 * first, then after a 100 ms pause either a SuccessState with the data or an ErrorState with the
 * failure's throwable, while a Loading result posts loading again.
 */
package app.detail

import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay
import resource.Failure
import resource.Loading
import resource.Success

internal suspend fun DetailMyRequestViewModel.callSolmeDorReportById(id: Int) {
    LoadingStates.postLoading(reportState)
    delay(100)
    when (val result = eventBus.getSolmeDorReportById(id)) {
        is Success -> {
            reportState.k(SuccessState(result.data))
        }

        is Failure -> {
            reportState.k(ErrorState(result.error.throwable))
        }

        is Loading -> LoadingStates.postLoading(reportState)
    }
}
