/*
 * Loads one ticket's details and publishes the result through the view model's ticket state
 * LiveData. Loading is posted first. After a 100 ms pause the data source is queried, and its
 * result becomes a success state holding the ticket, an error state with the failure's throwable,
 * or loading again.
 */
package app.detail

import androidx.activity.result.LiveDataHelpers
import androidx.viewpager2.adapter.LoadingIndicatorHelpers
import app.resources4.ErrorState
import app.resources4.SuccessState
import app.result.Failure
import app.result.Loading
import app.result.Success
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay

class TicketDetailCoroutine(
    private val model: DetailMyRequestViewModel,
    private val ticketId: Int
) {
    suspend fun execute() {
        LoadingIndicatorHelpers.showLoading(model.ticketState)
        delay(100)
        when (val response = model.dataSource.getTicketDetail(ticketId)) {
            is Success -> {
                val data = SuccessState(response.data as TicketDomainDao)
                model.ticketState.postValue(data)
            }
            is Failure -> {
                val error = response.error
                model.ticketState.postValue(ErrorState(error.throwable))
            }
            is Loading -> {
                LiveDataHelpers.postLoading(model.ticketState)
            }
        }
    }

}
