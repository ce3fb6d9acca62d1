/*
 * A suspend callback that cancels one ticket through the view model's data source and maps the
 * result onto submitState. A Success becomes a SuccessState carrying the value cast to
 * BooleanDomainDao, a Failure becomes an ErrorState with its throwable, and a Loading result posts
 * the loading state again.
 */
package app.detail

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import r4.Failure
import r4.Loading
import r4.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

class CancelTicketLambda(
    private val model: DetailMyRequestViewModel,
    private val ticketId: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val result = model.dataSource.cancelTicket(ticketId)

        if (result is Success) {
            model.submitState.k(SuccessState(result.value as BooleanDomainDao))
        }

        if (result is Failure) {
            model.submitState.k(ErrorState(result.error.throwable))
        }

        if (result is Loading) {
            LoadingStates.postLoading(model.submitState)
        }
    }
}
