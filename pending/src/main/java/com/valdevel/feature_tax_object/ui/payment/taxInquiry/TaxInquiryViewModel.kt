package com.valdevel.feature_tax_object.ui.payment.taxInquiry

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import coroutine.CoroutineContext
import favorite.source.FavoriteDataSource
import app.repository.TaxInquiryApi
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import app.aldevik.AldeVikService

/**
 * Holds the inquiry search state across configuration changes. Paging starts at index 0. The
 * inquiries list can be read as the accumulated results, while the LiveData fields publish each
 * view state.
 */
class TaxInquiryViewModel constructor(
    val taxRepository: AldeVikService, val paymentRepository: TaxInquiryApi, val configRepository: FavoriteDataSource
) : BaseViewModel() {

    var searchType: String? = null
    var searchKeyword: String? = null
    var pageIndex: Int = 0

    val inquiries: ArrayList<InquiryDomainDao> = ArrayList()
    val inquiriesState = MutableResultLiveData<ViewState<List<InquiryDomainDao>>>()
    val selectedInquiry = MutableResultLiveData<ViewState<InquiryDomainDao>>()

    val detailInquiry = MutableResultLiveData<ViewState<InquiryDomainDao>>()

    override fun getCoroutineContext(): CoroutineContext = androidx.activity.result.c_2.d()

}
