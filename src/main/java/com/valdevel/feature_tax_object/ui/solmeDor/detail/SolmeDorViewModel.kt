/*
 * Holds the SolmeDor detail screen's state: the selected tax object, its reports and count,
 * inquiry, user and verification results and the submit result, each exposed as ViewState
 * LiveData. The extension functions callOpDetail and callVerificationTaxObjectByKabKotId fill
 * selectedTaxObject and taxObjectState, using verificationRepository for the remote lookup.
 * getViewModelScope supplies Dispatchers.IO to the base class.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.detail

import androidx.lifecycle.MutableLiveData
import app.repository.TaxInquiryApi
import app.repository.TaxObjectApi
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import app.aldevik.AldeVikService
import category.CategoryRepository
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.PengelolaUserPelaporanSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class SolmeDorViewModel(
    val repository: CategoryRepository,
    val service: AldeVikService,
    val ticketRepository: TaxInquiryApi,
    val verificationRepository: TaxObjectApi
) : BaseViewModel() {

    /**
     * Null until a load succeeds; both loaders set it before posting SuccessState, so an observer
     * reacting to success finds it non-null.
     */
    var selectedTaxObject: TaxObjectDomainDao? = null

    val taxObjectState = MutableResultLiveData<ViewState<TaxObjectDomainDao>>()

    /**
     * A plain list kept beside reportsState, public and mutable so code given this view model can
     * change it.
     */
    val reports = arrayListOf<SolmeDorReportDomainDao>()
    val reportsState = MutableResultLiveData<ViewState<List<SolmeDorReportDomainDao>>>()
    val countState = MutableResultLiveData<ViewState<Int>>()

    val inquiryState = MutableResultLiveData<ViewState<InquiryDomainDao>>()

    val pengelolaList = arrayListOf<PengelolaUserPelaporanSolmeDorDomainDao>()
    val userState = MutableResultLiveData<ViewState<UserPelaporanSolmeDorDomainDao>>()
    val verificationState = MutableResultLiveData<ViewState<Boolean>>()

    val submitState = MutableResultLiveData<ViewState<Boolean>>()

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO
}
