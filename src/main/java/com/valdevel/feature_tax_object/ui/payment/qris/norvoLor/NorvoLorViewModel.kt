/*
 * Holds the QRIS invoice state for NorvoLorInvoiceFragment: getQrisInvoice runs
 * CallTaxInvoiceCoroutine, which is given this view model, through the base class's
 * executeUseCase, and the fragment observes invoiceState for the outcome.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.norvoLor

import com.valdevel.component_base_feature.BaseViewModel
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import app.resources4.ErrorState
import app.config2.ErrorMessages
import com.valdevel.domain_norvolor.data.NorvoLorInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import app.invoice.InvoiceQrisSource
import app.norvolor.invoice.CallTaxInvoiceCoroutine
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class NorvoLorViewModel(
    val repository: InvoiceQrisSource
) : BaseViewModel() {

    val invoiceState =
        MutableResultLiveData<ViewState<NorvoLorInvoiceQrisDomainDao>>()

    /**
     * Returns the IO dispatcher as the context for executeUseCase work.
     */
    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    /** Requests the bill's QRIS invoice (CallTaxInvoiceCoroutine) into invoiceState. */
    fun getQrisInvoice(inquiry: InquiryDomainDao?) {
        // A null inquiry posts an ErrorState with the default message instead of running the call,
        // so the fragment shows its retry.
        inquiry ?: return invoiceState.postValue(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
        executeUseCase(CallTaxInvoiceCoroutine(this, inquiry)::invoke)
    }
}
