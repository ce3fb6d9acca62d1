package com.valdevel.feature_tax_object.ui.payment.qris.norvoLor

import com.valdevel.component_base_feature.BaseViewModel
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import com.valdevel.domain_norvolor.data.NorvoLorInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import app.invoice.InvoiceQrisSource
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class NorvoLorViewModel(
    private val repository: InvoiceQrisSource
) : BaseViewModel() {

    val invoiceState =
        MutableResultLiveData<ViewState<NorvoLorInvoiceQrisDomainDao>>()

    /**
     * Requests run on the IO dispatcher, which is why results are delivered with postValue rather
     * than setValue.
     */
    override fun coroutineContext(): CoroutineContext = Dispatchers.IO

    fun getQrisInvoice(inquiry: InquiryDomainDao?) {
        launchRequest {
            // The nullable inquiry is forwarded unchanged, and the repository's result, success or
            // failure, becomes the next state.
            invoiceState.postValue(repository.getQrisInvoice(inquiry))
        }
    }
}
