/*
 * Holds the ticket list and the ticketState that MyRequestFragment observes. The list is shared
 * with the adapter and mutated in place, so the UI only refreshes when a new state is posted.
 */
package com.valdevel.feature_garrodor.ui.myrequest

import app.prefs.DispatcherProvider
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import kotlin.coroutines.CoroutineContext
import repository.CategoryRepository

class MyRequestViewModel(val repository: CategoryRepository) : BaseViewModel(

) {
    val tickets: ArrayList<TicketDomainDao> = ArrayList()
    val ticketState = MutableResultLiveData<ViewState<List<TicketDomainDao>>>()

    override fun getViewModelScope(): CoroutineContext {
        // A new DispatcherProvider is created on each call, and its defaultDispatcher is returned.
        return DispatcherProvider().defaultDispatcher
    }
}
