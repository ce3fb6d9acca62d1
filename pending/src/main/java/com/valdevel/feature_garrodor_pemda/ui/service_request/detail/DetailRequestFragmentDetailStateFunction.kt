/*
 * Drives the ticket detail screen from the load state of a ticket, applied to the
 * DetailRequestFragment bound as receiver. It keeps the fragment's isLoading and isReady flags in
 * step with the state: loading sets isLoading, error and empty set isReady, and success stores the
 * ticket, then calls bindTicket and then loadAdditionalData.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.detail

import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import kotlin.jvm.internal.FunctionReferenceImpl
import app.request.DetailRequestSubmitAction
import app.request.FragmentRefreshAction
import text.StringMatcher
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

class DetailRequestFragmentDetailStateFunction(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, DetailRequestFragment::class.java, "handleDetailState",
    "handleDetailState(Lcom/valdevel/component_base_feature/ViewState;)V", 0
), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        it as ViewState<*>
        val ticketNeedToBeUpdated = this.receiver as DetailRequestFragment
        if (it is LoadingState<*>) {
            ticketNeedToBeUpdated.showNoticeView()
            ticketNeedToBeUpdated.isLoading = true

        } else if (it is SuccessState<*>) {
            // The data must be a TicketDomainDao or the cast throws; this branch leaves the notice
            // view and isLoading as they are.
            ticketNeedToBeUpdated.ticket = it.data as TicketDomainDao
            ticketNeedToBeUpdated.bindTicket()
            ticketNeedToBeUpdated.loadAdditionalData()
        } else if (it is ErrorState<*>) {
            ticketNeedToBeUpdated.hideNoticeView()
            ticketNeedToBeUpdated.isReady = true
            val throwable = it.error
            // A null message becomes the text "null" before matching. On a match reloadUser runs
            // and isLoading is left true; a null throwable or no match clears isLoading and offers
            // a retry through DetailRequestSubmitAction.
            if (throwable != null && StringMatcher.matches(throwable.message + "", "Failed to get data user or pegawai", true)) {
                ticketNeedToBeUpdated.reloadUser()

            } else {
                ticketNeedToBeUpdated.isLoading = false
                ticketNeedToBeUpdated.showErrorWithRetry(throwable, DetailRequestSubmitAction(ticketNeedToBeUpdated))

            }

        } else if (it is EmptyState<*>) {
            ticketNeedToBeUpdated.hideNoticeView()
            ticketNeedToBeUpdated.isReady = true
            ticketNeedToBeUpdated.showNoConnectionSheet(FragmentRefreshAction(ticketNeedToBeUpdated))
            ticketNeedToBeUpdated.isLoading = false
        }

        return Unit
    }

}
