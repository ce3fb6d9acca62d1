package com.valdevel.feature_tax_object.ui.payment.qris.ixneTec

import androidx.activity.result.c_2
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_ixnetec.data.IxneTecInvoiceQrisDomainDao
import data.invoice.InvoiceQrisSource
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import coroutine.CoroutineContext

/**
 * Holds the invoice request state; the base class uses the context returned below to run
 * coroutines.
 */
class IxneTecViewModel(val repository: InvoiceQrisSource) : BaseViewModel() {

    /**
     * Observers receive loading, success, error or empty states for the invoice.
     */
    val invoiceState = MutableResultLiveData<ViewState<IxneTecInvoiceQrisDomainDao>>()

    override fun coroutineContext(): CoroutineContext = c_2.d()
}
