/*
 * Holds the QRIS invoice view state that NagariInvoiceFragment observes in a result LiveData and
 * exposes the InvoiceQrisGateway repository. getViewModelScope returns Dispatchers.IO.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.selraVia

import com.valdevel.component_base_feature.BaseViewModel
import app.resources4.ViewState
import com.valdevel.domain_selravia.data.InvoiceQrisDomainDao
import kotlin.coroutines.CoroutineContext
import app.qris.InvoiceQrisGateway
import app.resources4.MutableResultLiveData
import kotlinx.coroutines.Dispatchers

class NagariViewModel(val repository: InvoiceQrisGateway) : BaseViewModel() {

    val state = MutableResultLiveData<ViewState<InvoiceQrisDomainDao>>()

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO
}
