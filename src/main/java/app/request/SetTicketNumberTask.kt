package app.request

import androidx.activity.result.c_2
import androidx.viewpager2.adapter.a_2
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

/**
 * Calls checkDocument for requestId and publishes either the success value or the failure's
 * throwable to updateResult. Unlike the TND and form tasks, no delay follows a_2.h.
 */
internal suspend fun DetailRequestViewModel.runSetTicketNumber(
    requestId: Int,
    callingPackage: String,
    token: String,
) {
    a_2.h(updateResult)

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
                c_2.k(updateResult)
            }
        }
    }
}
