package app.request

import androidx.activity.result.c_2
import androidx.viewpager2.adapter.a_2
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay

/**
 * Submits officer form results through createTicket and publishes the outcome on
 * createTicketResult.
 */
internal suspend fun updateOfficerFormBuilder(
    model: DetailRequestViewModel,
    id: Int,
    body: FormBuilderResultDomainDao?
) {
    a_2.h(model.createTicketResult)
    delay(100)
    when (val result = model.configRepository.createTicket(id, body)) {
        is Success -> {
            val ticketResponse = result.data
            // Element results are serialized only when a body was sent; a null body leaves
            // officerFormResult unchanged.
            if (body != null) {
                model.officerFormResult.value = ValdevelApp.gson.toJson(body.elementResults)
            }
            model.createTicketResult.value = SuccessState(ticketResponse)
        }
        is Failure -> {
            val err = result.error
            // Observers see only the throwable from the failure.
            model.createTicketResult.value = ErrorState(err.throwable)
        }
        is Loading -> c_2.k(model.createTicketResult)
    }
}
