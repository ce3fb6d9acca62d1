/*
 * Fetches one tax request by id under the default bill type and publishes each stage into
 * pbbRequestState: loading first, then after a 100 ms pause a SuccessState with the data or an
 * ErrorState with the failure's throwable, with a Loading result reposting loading.
 */
package app.detail

import androidx.viewpager2.adapter.LoadingStates
import billing.BillTypes
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay
import resource.Failure
import resource.Loading
import resource.Success

internal suspend fun DetailMyRequestViewModel.callPbbServicesById(id: Int) {
    LoadingStates.postLoading(pbbRequestState)
    delay(100)
    when (val result = eventBus.getPbbRequest(BillTypes.defaultType, id)) {
        is Success -> {
            pbbRequestState.k(SuccessState(result.data))
        }

        is Failure -> {
            pbbRequestState.k(ErrorState(result.error.throwable))
        }

        is Loading -> LoadingStates.postLoading(pbbRequestState)
    }
}
