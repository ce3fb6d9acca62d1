/*
 * Submits an officer form result as a ticket and publishes the outcome. It posts a loading state,
 * waits 100 ms, then calls createTicket with the id and body. Success stores the body's element
 * results as JSON in officerFormResult and posts the response as a success state. Failure posts
 * the error's throwable, and a Loading result posts loading again.
 */
package app.request

import androidx.viewpager2.adapter.LoadingStates
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay

internal suspend fun updateOfficerFormBuilder(
    model: DetailRequestViewModel,
    id: Int,
    body: FormBuilderResultDomainDao?
) {
    LoadingStates.postLoading(model.createTicketResult)
    delay(100)
    when (val result = model.configRepository.createTicket(id, body!!)) {
        is Success -> {
            val ticketResponse = result.data
            if (body != null) {
                model.officerFormResult.postValue(ValdevelApp.gson.toJson(body.elementResults))
            }
            model.createTicketResult.k(SuccessState(ticketResponse))
        }
        is Failure -> {
            val err = result.error
            model.createTicketResult.k(ErrorState(err.throwable))
        }
        is Loading -> LoadingStates.postLoading(model.createTicketResult)
    }
}
