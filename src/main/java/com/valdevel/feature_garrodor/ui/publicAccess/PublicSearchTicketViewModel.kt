/*
 * Holds the result LiveData that the search fragment observes. search starts a searchTicket use
 * case for a ticket number through the base class's executeUseCase.
 */
package com.valdevel.feature_garrodor.ui.publicAccess

import co.id.valdevel.domain_garrodor.data.PublicSearchTicketDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import kotlin.coroutines.CoroutineContext
import app.syvanix.searchTicket
import kotlinx.coroutines.Dispatchers
import repository.CategoryRepository
import app.resources4.MutableResultLiveData
import app.resources4.ViewState

class PublicSearchTicketViewModel(val repository: CategoryRepository) : BaseViewModel() {

    val result = MutableResultLiveData<ViewState<PublicSearchTicketDomainDao>>()

    /**
     * Gives the base class Dispatchers.IO as the coroutine context it asks for.
     */
    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    fun search(ticketNumber: String) {
        // Every search reports to the same result.
        executeUseCase { searchTicket(ticketNumber) }
    }

}
