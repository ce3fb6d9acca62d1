package com.valdevel.feature_garrodor_pemda.ui.search

import androidx.activity.result.c_2
import androidx.datastore.preferences.protobuf.h1_2
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import domain.DomainApi
import repository.CategoryRepository
import app.resources4.LoadingState
import app.resources4.MutableResultLiveData
import app.resources4.ViewState

class SearchTicketViewModel(
        val ticketRepository: CategoryRepository,
        val sessionRepository: DomainApi
) : BaseViewModel() {

    /**
     * This list is the one the fragment's adapter displays. setIsRead replaces entries by index.
     */
    val tickets: ArrayList<TicketDomainDao> = arrayListOf()

    val ticketsResult: MutableResultLiveData<ViewState<List<TicketDomainDao>>> = MutableResultLiveData()

    val detailResult: MutableResultLiveData<ViewState<String>> = MutableResultLiveData()

    val actionResult: MutableResultLiveData<ViewState<String>> = MutableResultLiveData()

    /**
     * The loading value and the result are both posted. If they arrive close together, observers
     * may receive only the result.
     */
    fun searchByQrcode(qrcode: String) {
        launchCoroutine {
            detailResult.postValue(LoadingState())
            detailResult.postValue(ticketRepository.searchByQrcode(qrcode))
        }
    }

    /**
     * position must be a valid index into tickets; otherwise the assignment throws
     * IndexOutOfBoundsException.
     */
    fun setIsRead(ticket: TicketDomainDao, position: Int) {
        h1_2.B {
            ticketRepository.setRead(ticket)
            tickets[position] = ticket
        }
    }

    override fun dispatcher() = c_2.d()
}
