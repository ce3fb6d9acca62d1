/*
 * Creates a ticket through the ticket repository and posts the outcome on createTicketState. A
 * loading state is posted first. A success passes the created ticket to saveFavoriteCoroutine,
 * which posts the final SuccessState. A failure posts the repository's throwable. The queue day
 * and session the user chose, if any, are sent as the schedule values.
 */
package garrodor.create

import androidx.viewpager2.adapter.LoadingStates
import app.resources4.ErrorState
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success

internal suspend fun sendDataCoroutine(
    model: CreateMyRequestViewModel,
    timestamp: Long, type: Int, categoryId: Int,
    priority: Int, notes: String?,
    formBuilderResultDomainDao: FormBuilderResultDomainDao?,
    unitId: Int?

) {
    LoadingStates.postLoading(model.createTicketState)
    // This short pause comes after the loading state is posted and before the request starts.
    delay(100L)


    // Both values are null when no day or session was chosen, and null is then passed on.
    val scheduleday =  model.selectedQueueDay?.fullDate
    val schedulesesion = model.selectedQueueSession?.id


    when (val response = model.ticketRepository.createTicket( timestamp, type, categoryId, priority, arrayListOf(), notes, formBuilderResultDomainDao, model.attachments, null,null,scheduleday, schedulesesion, unitId
    ))
    {

        is Success -> {
            val ticketDao = response.value as CreateTicketDomainDao
            // No success is posted here; saveFavoriteCoroutine posts it after the favorite step,
            // run through executeUseCase.
            model.executeUseCase { saveFavoriteCoroutine(model, ticketDao) }
        }


        is Failure -> {

            model.createTicketState.postValue(ErrorState(response.error!!.throwable))
        }

        is Loading -> {
            LoadingStates.postLoading(model.createTicketState)
        }
    }
}
