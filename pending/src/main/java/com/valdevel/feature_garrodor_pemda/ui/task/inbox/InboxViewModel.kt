package com.valdevel.feature_garrodor_pemda.ui.task.inbox

import androidx.activity.result.c_2
import androidx.lifecycle.MutableLiveData
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import category.CategoryRepository
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import domain.DomainApi
import kotlin.coroutines.CoroutineContext
import u9.CallNotificationCoroutine

class InboxViewModel(
    val repository: CategoryRepository,
    val preferences: DomainApi
): BaseViewModel() {

    /**
     * A plain list, unlike the states below, so changing it notifies no observer.
     */
    val tickets = arrayListOf<TicketDomainDao>()

     val ticketListState = MutableResultLiveData<ViewState<List<TicketDomainDao>>>()

     val countState = MutableResultLiveData<ViewState<Int>>()

     val notificationListState = MutableLiveData<ViewState<List<NotificationDomainDao>>>()

    override val coroutineContext: CoroutineContext
        get() = c_2.d()

    /**
     * Passes this view model to CallNotificationCoroutine through executeUseCase, with null as the
     * second argument.
     */
    fun loadInbox() {
        executeUseCase(
            CallNotificationCoroutine(
                this,
                null
            )
        )
    }
}
