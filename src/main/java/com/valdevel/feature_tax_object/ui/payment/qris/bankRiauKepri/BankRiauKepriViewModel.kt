/*
 * Holds the QRIS invoice state for a bill as ViewState values wrapping
 * BankRiaukepriInvoiceQrisDomainDao, and starts the invoice request by handing
 * CallTaxInvoiceCoroutine's invoke to the base view model's executeUseCase.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import payment.qris.listeners.CallTaxInvoiceCoroutine
import com.valdevel.component_base_feature.BaseViewModel
import app.resources4.ViewState
import com.valdevel.domain_bankriaukepri.data.BankRiaukepriInvoiceQrisDomainDao
import data.qris.InvoiceQrisRepository
import app.resources4.MutableResultLiveData

class BankRiauKepriViewModel(
    val paymentUseCase: InvoiceQrisRepository
) : BaseViewModel() {

    /**
     * Observers receive the invoice request's loading, success, error or empty states through this
     * LiveData.
     */
    val invoiceState = MutableResultLiveData<ViewState<BankRiaukepriInvoiceQrisDomainDao>>()

    /**
     * Supplies Dispatchers.IO to the base view model as this view model's coroutine context.
     */
    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    /** Requests the bill's QRIS invoice (CallTaxInvoiceCoroutine) into invoiceState. */
    fun getInvoice(inquiry: InquiryDomainDao?) = executeUseCase(CallTaxInvoiceCoroutine(this, inquiry)::invoke)
}
