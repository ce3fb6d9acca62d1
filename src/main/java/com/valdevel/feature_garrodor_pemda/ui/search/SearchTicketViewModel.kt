/*
 * Holds the state behind the ticket search screen: the tickets list read by the fragment's
 * adapter, and LiveData for search results and QR lookups. searchByQrcode passes the code to
 * feature.garrodor.search.searchByQrcode inside executeUseCase. searchTickets fetches matches,
 * updates tickets and then posts the outcome to ticketsResult.
 */
package com.valdevel.feature_garrodor_pemda.ui.search

import androidx.viewpager2.adapter.LoadingStates
import app.ticket.api.TicketApiUrls
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import domain.DomainApi
import kotlinx.coroutines.Dispatchers
import repository.CategoryRepository
import app.resources4.ErrorState
import app.resources4.SuccessState
import feature.garrodor.search.setRead
import result.Failure
import result.Loading
import result.Success
import app.resources4.MutableResultLiveData
import app.resources4.ViewState

class SearchTicketViewModel(
        val ticketRepository: CategoryRepository,
        val sessionRepository: DomainApi
) : BaseViewModel() {

    /**
     * Replaced on success and cleared on failure in searchTickets, so an error leaves the screen
     * with an empty list.
     */
    val tickets: ArrayList<TicketDomainDao> = arrayListOf()

    val ticketsResult: MutableResultLiveData<ViewState<List<TicketDomainDao>>> = MutableResultLiveData()

    val detailResult: MutableResultLiveData<ViewState<String>> = MutableResultLiveData()

    val actionResult: MutableResultLiveData<ViewState<String>> = MutableResultLiveData()

    fun searchByQrcode(qrcode: String) {
        executeUseCase {
            feature.garrodor.search.searchByQrcode(this, qrcode)
        }
    }

    /**
     * Tickets whose number (or service) holds keyword: among the incoming ones for
     * TicketApiUrls.filterAll, else among the officer's own requests. The found tickets replace
     * the list.
     */
    fun searchTickets(keyword: String, type: Int) {
        executeUseCase {
            LoadingStates.postLoading(ticketsResult)
            // Both calls get the keyword and the fixed statuses 0 to 3. A type equal to
            // TicketApiUrls.filterAll picks submitWithFlag, and anything else, including -1, picks
            // submitFormData.
            val statuses = listOf(0, 1, 2, 3)
            val result = if (type == TicketApiUrls.filterAll) {
                sessionRepository.submitWithFlag(0, keyword, statuses, 0, false, null)
            } else {
                sessionRepository.submitFormData(0, keyword, statuses, 0, null)
            }
            // The three checks are independent, so a result of any other type posts nothing after
            // the first loading state. postValue is used because it may be called off the main
            // thread.
            if (result is Success<*>) {
                @Suppress("UNCHECKED_CAST")
                val found = result.data as List<TicketDomainDao>
                tickets.clear()
                tickets.addAll(found)
                ticketsResult.postValue(SuccessState(found))
            }
            if (result is Failure<*>) {
                tickets.clear()
                ticketsResult.postValue(ErrorState(result.error.throwable))
            }
            if (result is Loading<*>) LoadingStates.postLoading(ticketsResult)
        }
    }

    fun setIsRead(ticket: TicketDomainDao, position: Int) {
        setRead(ticket, this, position)
    }

    override fun getViewModelScope() = Dispatchers.IO
}
