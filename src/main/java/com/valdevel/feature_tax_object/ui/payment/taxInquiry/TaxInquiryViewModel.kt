package com.valdevel.feature_tax_object.ui.payment.taxInquiry

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import kotlin.coroutines.CoroutineContext
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import kotlinx.coroutines.Dispatchers
import tax.inquiry.getTaxInquiriesCoroutine
import tax.inquiry.getTaxInquiryCoroutine
import favorite.source.FavoriteDataSource
import app.repository.TaxInquiryApi
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import app.aldevik.AldeVikService
import app.config2.ErrorMessages
import app.prefs.PreferenceHelper
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import constants.BillTypes
import result.Failure
import result.Success
import java.util.Calendar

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

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    /** Lists the region's bills of a taxpayer's or tax object's number into inquiries. */
    fun getTaxInquiries(serviceId: Int, identity: String, saveToFavorite: Boolean, taxObject: TaxObjectDomainDao?, partialMath: Boolean) {
        executeUseCase { getTaxInquiriesCoroutine(serviceId, identity, saveToFavorite, taxObject, partialMath) }
    }

    /** Loads one bill of the given bill type and number, with its payment methods. */
    fun getTaxInquiry(billType: String, billNumber: String?) {
        executeUseCase { getTaxInquiryCoroutine(billType, "" + billNumber) }
    }


    /**
     * The object's bill of last month (its NOPD and yyyyMM), for a non-PBB object with no bill
     * open, into detailInquiry; a bill the server doesn't know gives its not-found message.
     */
    fun getPaidOffSolmeDor(taxObject: TaxObjectDomainDao) {
        executeUseCase {
            androidx.viewpager2.adapter.LoadingStates.postLoading(detailInquiry)
            val area = PreferenceHelper.getString("SELECTED_AREA")?.let {
                try { ValdevelApp.gson.fromJson(it, LocalGovtDomainDao::class.java) } catch (e: Exception) { null }
            }
            if (area == null) {
                detailInquiry.k(ErrorState(Throwable(ErrorMessages.getDefaultErrorMessage())))
                return@executeUseCase
            }
            val month = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
            val number = "${taxObject.identitasObjekPajak}${month.get(Calendar.YEAR)}" +
                "${month.get(Calendar.MONTH) + 1}".padStart(2, '0')
            when (val result = paymentRepository.fetchInquiry(area.kabupatenKotaId, "${BillTypes.NON_PBB_CODE}", number)) {
                is Success -> detailInquiry.k(SuccessState(result.data))
                is Failure -> detailInquiry.k(ErrorState(result.error.throwable))
                else -> detailInquiry.k(EmptyState())
            }
        }
    }
}
