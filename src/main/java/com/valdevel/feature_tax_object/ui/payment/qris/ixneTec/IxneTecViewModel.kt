/*
 * Loads a bill's IxneTec QRIS invoice from InvoiceQrisSource and posts each stage into
 * invoiceState. The view model's scope runs on Dispatchers.IO, so results are posted rather than
 * set directly. A call first posts loading, waits 100 ms, and then checks the inputs before it
 * reaches the repository.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.ixneTec

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_ixnetec.data.IxneTecInvoiceQrisDomainDao
import data.invoice.InvoiceQrisSource
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import app.area.AreaUtils
import app.config2.ErrorMessages
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success
import kotlin.coroutines.CoroutineContext

class IxneTecViewModel(val repository: InvoiceQrisSource) : BaseViewModel() {

    val invoiceState = MutableResultLiveData<ViewState<IxneTecInvoiceQrisDomainDao>>()

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    /** Requests the bill's QRIS invoice in the selected region into invoiceState (offline: the empty state). */
    suspend fun createInvoice(inquiry: InquiryDomainDao?) {
        invoiceState.postValue(LoadingState())
        delay(100L)
        val region = AreaUtils.getSelectedArea()
        // A missing inquiry or selected area posts the default error message and skips the
        // repository.
        if (inquiry == null || region == null) {
            invoiceState.postValue(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
            return
        }
        // Maps the repository result to a view state; a Loading result becomes EmptyState.
        when (val result = repository.loadData(region.kabupatenKotaId, inquiry)) {
            is Success -> invoiceState.postValue(SuccessState(result.data))
            is Failure -> invoiceState.postValue(ErrorState(result.error.throwable))
            is Loading -> invoiceState.postValue(EmptyState())
        }
    }
}
