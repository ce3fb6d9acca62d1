/*
 * Holds the state shared by the PPAT verification screens: the request list with a plain
 * MutableLiveData, plus the selected detail, attachments and officers, each with a result channel.
 * The class declares no methods beyond the IO coroutine context it gives BaseViewModel. Its lists
 * and channels are filled only by code outside it.
 */
package com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat

import androidx.lifecycle.MutableLiveData
import app.repository.TaxServiceApi
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import kotlin.coroutines.CoroutineContext
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.DetailRequestPPATDomainDao
import com.valdevel.domain_tax_smartgov.data.PPATOfficerDomainDao
import com.valdevel.domain_tax_smartgov.data.RequestWilayahKerjaPPATDomainDao
import kotlinx.coroutines.Dispatchers

class VerifPPATViewModel(
    val repository: TaxServiceApi
): BaseViewModel() {
    var detail: DetailRequestPPATDomainDao? = null
    val requests = arrayListOf<RequestWilayahKerjaPPATDomainDao>()
    val requestsLiveData = MutableLiveData<ViewState<List<RequestWilayahKerjaPPATDomainDao>>>()
    val detailResult = MutableResultLiveData<ViewState<DetailRequestPPATDomainDao>>()
    val attachments = arrayListOf<AttachmentDomainDao>()
    val officersResult = MutableResultLiveData<ViewState<List<PPATOfficerDomainDao>>>()
    val officers = arrayListOf<PPATOfficerDomainDao>()
    val requestResult = MutableResultLiveData<ViewState<RequestWilayahKerjaPPATDomainDao>>()
    val actionResult = MutableResultLiveData<ViewState<Boolean>>()

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO
}
