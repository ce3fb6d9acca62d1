/*
 * Holds the tax-object search result as LiveData of a ViewState list and reports Dispatchers.IO as
 * its scope.
 */
package com.valdevel.feature_tax_object.ui.searchTaxObject

import androidx.lifecycle.MutableLiveData

import app.resources4.ViewState

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao

import app.repository.TaxObjectApi
import kotlinx.coroutines.Dispatchers

class SearchTaxObjectViewModel(private val repository: TaxObjectApi) : BaseViewModel() {
    /**
     * The fragment observes this to toggle its notice view.
     */
    val resultLiveData = MutableLiveData<ViewState<List<TaxObjectDomainDao>>>()

    override fun getViewModelScope() = Dispatchers.IO
}
