package com.valdevel.feature_tax_object.ui.payment.qris.norvoLor

import com.valdevel.component_base_feature.BaseViewModel
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.area.AreaUtils
import app.config2.ErrorMessages
import result.Failure
import result.Loading
import result.Success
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
    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    fun getQrisInvoice(inquiry: InquiryDomainDao?) {
        executeUseCase {
            // The repository's result, success or failure, becomes the next state.
            invoiceState.postValue(LoadingState())
            val region = AreaUtils.getSelectedArea()
            if (inquiry == null || region == null) {
                invoiceState.postValue(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
                return@executeUseCase
            }
            when (val result = repository.fetchInvoiceQris(region.kabupatenKotaId, inquiry)) {
                is Success -> invoiceState.postValue(SuccessState(result.data))
                is Failure -> invoiceState.postValue(ErrorState(result.error.throwable))
                is Loading -> invoiceState.postValue(EmptyState())
            }
        }
    }
}
