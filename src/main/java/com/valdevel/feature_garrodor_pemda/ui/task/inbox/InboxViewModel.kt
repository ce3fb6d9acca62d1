/*
 * Holds the inbox screen's ticket and notification state and starts its loads. Each method passes
 * the view model itself to a helper from another package (callNotificationCoroutine,
 * callTaskCoroutine, setReadCoroutine). That is how those helpers reach the public tickets list
 * and the LiveData fields below. getViewModelScope supplies Dispatchers.IO to the base class.
 */
package com.valdevel.feature_garrodor_pemda.ui.task.inbox

import androidx.lifecycle.MutableLiveData
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import category.CategoryRepository
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import domain.DomainApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import u9.callNotificationCoroutine
import u9.callTaskCoroutine
import u9.setReadCoroutine

class InboxViewModel(
    val repository: CategoryRepository,
    val preferences: DomainApi
): BaseViewModel() {

    /**
     * Public and mutable so the helpers that receive this view model can change it.
     */
    val tickets = arrayListOf<TicketDomainDao>()

     val ticketListState = MutableResultLiveData<ViewState<List<TicketDomainDao>>>()

     val countState = MutableResultLiveData<ViewState<Int>>()

     val notificationListState = MutableLiveData<ViewState<List<NotificationDomainDao>>>()

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    fun loadInbox() {
        executeUseCase {
            callNotificationCoroutine(this)
        }
    }

    /** One page of the tickets waiting for the officer, with the inbox's filters (see callTaskCoroutine). */
    fun getTasks(refresh: Boolean, keyword: String?, statuses: List<Int>, sort: Int, onlyMine: Boolean, categoryId: Int) {
        executeUseCase {
            // A null keyword becomes an empty string, so callTaskCoroutine always receives a
            // non-null String.
            callTaskCoroutine(this, refresh, keyword ?: "", statuses, sort, onlyMine, categoryId)
        }
    }

    /** Marks the ticket at position read in the list. */
    fun setRead(ticket: TicketDomainDao, position: Int) {
        setReadCoroutine(ticket, this, position)
    }
}
