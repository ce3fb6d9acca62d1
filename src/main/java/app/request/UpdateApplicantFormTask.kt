/*
 * Submits a form result through createTicket for requestId and publishes the outcome to
 * submitTicketResult. A loading post goes out first, and createTicket runs after a 100 ms delay.
 * On success, the form's element results are serialized to JSON with the app's Gson and posted to
 * applicantFormResult before the SuccessState is published.
 */
package app.request

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

internal suspend fun DetailRequestViewModel.runUpdateApplicantFormBuilder(
    requestId: Int,
    formResult: FormBuilderResultDomainDao?
) {
    LoadingStates.postLoading(submitTicketResult)
    // A 100 ms pause always separates the LoadingStates.postLoading call from createTicket.
    delay(100)

    // A null formResult throws NullPointerException here, before createTicket is called.
    configRepository.createTicket(requestId, formResult!!).also { submitResult ->
        when (submitResult) {
            is Success -> {
                val dao = submitResult.value
                if (formResult != null) {
                    val result = formResult.elementResults
                    applicantFormResult.postValue(ValdevelApp.gson.toJson(result))
                }
                submitTicketResult.k(SuccessState(dao))
            }
            is Failure -> {
                val error = submitResult.error
                submitTicketResult.k(ErrorState(error.throwable))
            }
            is Loading -> {
                LoadingStates.postLoading(submitTicketResult)
            }
        }
    }
}
