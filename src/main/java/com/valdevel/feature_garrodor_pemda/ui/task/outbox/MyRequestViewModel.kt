package com.valdevel.feature_garrodor_pemda.ui.task.outbox

import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import domain.DomainApi
import favorite.source.FavoriteDataSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import myrequest.CallDraftCoroutine
import myrequest.CallTaskCoroutine

class MyRequestViewModel(
    val repository: DomainApi,
    val preferences: FavoriteDataSource
) : BaseViewModel() {

    val tickets = arrayListOf<TicketDomainDao>()

    val ticketListState = MutableResultLiveData<ViewState<List<TicketDomainDao>>>()

    /**
     * Pending and approved counts are separate states, so an observer of one is not notified when
     * the other changes.
     */
    val pendingCountState = MutableResultLiveData<ViewState<Int>>()

    val approvedCountState = MutableResultLiveData<ViewState<Int>>()

    /** The position of a ticket that another screen changed, to redraw its row. */
    val updateState = MutableResultLiveData<ViewState<Int>>()

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    /** One page of the officer's requests, with the outbox's filters (see CallTaskCoroutine). */
    fun getTickets(refresh: Boolean, keyword: String?, statuses: List<Int>, sortIndex: Int, dinasId: Int) {
        executeUseCase { CallTaskCoroutine(this, refresh, keyword, statuses, sortIndex, dinasId).run() }
    }

    /** The count shown in the draft banner (pendingCountState). */
    fun loadSummary() {
        executeUseCase { CallDraftCoroutine(this).run() }
    }
}
