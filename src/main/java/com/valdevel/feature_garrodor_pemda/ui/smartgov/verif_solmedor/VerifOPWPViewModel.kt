/*
 * Holds the state for the verification screens. items is the list that the fragment's adapter
 * reads directly, and dataState is the LiveData the fragment observes to redraw after each load.
 * selectedItem, attachments, detailResult and actionResult are not used by the list fragment.
 */
package com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor

import androidx.lifecycle.MutableLiveData

import app.repository.TaxServiceApi

import kotlin.coroutines.CoroutineContext

import app.resources4.MutableResultLiveData
import app.resources4.ViewState

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import kotlinx.coroutines.Dispatchers

internal class VerifOPWPViewModel constructor(
    val repository: TaxServiceApi,
) : BaseViewModel() {
    /**
     * Mutated in place; the adapter keeps this same reference, so the list must not be replaced.
     */
    val items = ArrayList<UserPelaporanSolmeDorDomainDao>()
    val dataState = MutableLiveData<ViewState<List<UserPelaporanSolmeDorDomainDao>>>()
    var selectedItem: UserPelaporanSolmeDorDomainDao? = null


    val attachments = ArrayList<AttachmentDomainDao>()
    val detailResult = MutableResultLiveData<ViewState<UserPelaporanSolmeDorDomainDao>>()
    val actionResult = MutableResultLiveData<ViewState<UserPelaporanSolmeDorDomainDao>>()

    /**
     * Work launched by the base view model runs on Dispatchers.IO, off the main thread.
     */
    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO
}
