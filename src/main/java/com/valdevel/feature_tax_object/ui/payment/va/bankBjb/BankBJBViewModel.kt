/*
 * Holds a BankBjbRepository and two ViewState LiveData fields, one for a BankBJB invoice and one
 * for a QRIS invoice, with Dispatchers.IO as its scope context; nothing in the class itself writes
 * to them.
 */
package com.valdevel.feature_tax_object.ui.payment.va.bankBjb

import bankbjb.BankBjbRepository
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceDomainDao
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceQrisDomainDao
import kotlin.coroutines.CoroutineContext
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import kotlinx.coroutines.Dispatchers

class BankBJBViewModel(val bankBjbRepository: BankBjbRepository): BaseViewModel() {
    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    val invoiceResult = MutableResultLiveData<ViewState<BankBJBInvoiceDomainDao>>()
    val qrisResult = MutableResultLiveData<ViewState<BankBJBInvoiceQrisDomainDao>>()

}
