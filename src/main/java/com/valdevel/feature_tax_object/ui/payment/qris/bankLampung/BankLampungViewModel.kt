/*
 * Holds a Bank Lampung QRIS invoice view state in a result LiveData and exposes the QrisInquirer
 * repository. getViewModelScope returns Dispatchers.IO as the coroutine context.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bankLampung

import com.valdevel.component_base_feature.BaseViewModel
import app.resources4.ViewState
import com.valdevel.domain_banklampung.data.BankLampungInvoiceQrisDomainDao
import inquiry.QrisInquirer
import kotlin.coroutines.CoroutineContext
import app.resources4.MutableResultLiveData
import kotlinx.coroutines.Dispatchers

class BankLampungViewModel(val repository: QrisInquirer) : BaseViewModel() {

    val state = MutableResultLiveData<ViewState<BankLampungInvoiceQrisDomainDao>>()

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO
}
