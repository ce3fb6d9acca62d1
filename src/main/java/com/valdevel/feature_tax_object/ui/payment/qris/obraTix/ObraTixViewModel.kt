/*
 * Holds the invoice LiveData that ObraTixInvoiceFragment observes and exposes the QrisInvoiceApi
 * repository, and it returns Dispatchers.IO as its scope so the BaseViewModel runs its work on the
 * IO dispatcher.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.obraTix

import app.qris.api.QrisInvoiceApi
import com.valdevel.component_base_feature.BaseViewModel
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import com.valdevel.domain_obratix.data.ObraTixInvoiceQrisDomainDao
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class ObraTixViewModel(val repository: QrisInvoiceApi) : BaseViewModel() {
    val invoiceState = MutableResultLiveData<ViewState<ObraTixInvoiceQrisDomainDao>>()

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO
}
