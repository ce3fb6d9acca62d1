package app.request

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

/**
 * Calls checkDocument for requestId and publishes either the success value or the failure's
 * throwable to updateResult. Unlike the TND and form tasks, no delay follows LoadingStates.postLoading.
 */
internal suspend fun DetailRequestViewModel.runSetTicketNumber(
    requestId: Int,
    callingPackage: String,
    token: String,
) {
    LoadingStates.postLoading(updateResult)

    configRepository.checkDocument(requestId, callingPackage, token).also { submitResult ->
        when (submitResult) {
            is Success -> {
                val dao = submitResult.value
                updateResult.k(SuccessState(dao))
            }
            is Failure -> {
                updateResult.k(ErrorState(submitResult.error.throwable))
            }
            is Loading -> {
                LoadingStates.postLoading(updateResult)
            }
        }
    }
}
