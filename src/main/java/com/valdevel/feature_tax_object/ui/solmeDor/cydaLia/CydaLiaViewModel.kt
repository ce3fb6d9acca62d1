/*
 * Exposes the two answers of the non-PBB object search as LiveData for the fragment to observe.
 * search and checkVerifSolmeDor each start their coroutine through executeUseCase, one with the
 * query, region id and report type, the other with the object's identity code.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.cydaLia

import androidx.lifecycle.MutableLiveData
import app.repository.TaxObjectApi
import app.repository.TaxServiceApi
import app.resources4.ViewState
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.CheckVerifSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import cydalia.checkVerifSolmeDorCoroutine
import cydalia.cydaLiaCoroutine
import kotlinx.coroutines.Dispatchers

/** The non-PBB object search by code: the objects found and whether the one chosen may be used. */
class CydaLiaViewModel(
    val searchRepository: TaxObjectApi,
    val verifyRepository: TaxServiceApi
) : BaseViewModel() {

    val searchResult = MutableLiveData<ViewState<List<TaxObjectDomainDao>>>()
    val verifyResult = MutableLiveData<ViewState<CheckVerifSolmeDorDomainDao>>()

    fun search(query: String?, kabupatenKotaId: Int, reportType: String?) =
        executeUseCase { cydaLiaCoroutine(query, this, kabupatenKotaId, reportType) }

    fun checkVerifSolmeDor(identitasObjekPajak: String) =
        executeUseCase { checkVerifSolmeDorCoroutine(this, identitasObjekPajak) }

    /**
     * Dispatchers.IO, the dispatcher for blocking I/O, is this model's context.
     */
    override fun getViewModelScope() = Dispatchers.IO
}
