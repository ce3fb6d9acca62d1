package com.valdevel.feature_tax_object.ui.payment.taxInquiry

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import kotlin.coroutines.CoroutineContext
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import tax.inquiry.getTaxInquiriesCoroutine
import tax.inquiry.getTaxInquiryCoroutine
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

    /** The state of getTaxInquiry, under the name its observers use. */
    val inquiryState get() = selectedInquiry

    override fun getViewModelScope(): CoroutineContext = androidx.activity.result.c_2.d()

    /** Lists the region's bills of a taxpayer's or tax object's number into inquiries. */
    fun getTaxInquiries(serviceId: Int, identity: String, saveToFavorite: Boolean, taxObject: TaxObjectDomainDao?, partialMath: Boolean) {
        executeUseCase { getTaxInquiriesCoroutine(serviceId, identity, saveToFavorite, taxObject, partialMath) }
    }

    /** Loads one bill of the given bill type and number, with its payment methods. */
    fun getTaxInquiry(billType: String, billNumber: String?) {
        executeUseCase { getTaxInquiryCoroutine(billType, "" + billNumber) }
    }

}
