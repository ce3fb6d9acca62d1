package app.syvanix

import androidx.activity.result.c_2
import androidx.viewpager2.adapter.a_2
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.feature_garrodor.ui.publicAccess.PublicSearchTicketViewModel
import kotlinx.coroutines.delay

internal suspend fun PublicSearchTicketViewModel.searchTicket(ticketNumber: String) {
    // Waits 100 ms after updating result before calling the repository.
    a_2.h(result)
    delay(100L)

    // Success and Failure each set one state; Loading is passed on to c_2.k.
    when (val static = repository.searchPublicTicket(ticketNumber)) {
        is Success -> result.value = SuccessState(static.data)
        is Failure -> result.value = ErrorState(static.error.throwable)
        is Loading -> c_2.k(result)
    }
}
