/*
 * Keeps the tax-object lists and the uiState LiveData that the management fragment observes. Each
 * search runs through executeUseCase with searchDataCoroutine, which receives this view model.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.management

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.repository.TaxObjectApi
import app.search.searchDataCoroutine
import kotlin.coroutines.CoroutineContext

class ManagementSolmeDorViewModel(
    val useCase: TaxObjectApi
) : BaseViewModel() {

    val allTaxObjects = ArrayList<TaxObjectDomainDao>()
    val displayedTaxObjects = ArrayList<TaxObjectDomainDao>()
    val uiState = MutableResultLiveData<ViewState<List<TaxObjectDomainDao>>>()

    /**
     * Builds a new Job on each call, with the work placed on the IO dispatcher.
     */
    override fun getViewModelScope(): CoroutineContext = Job() + Dispatchers.IO

    fun searchTaxObjects(isRefresh: Boolean, keyword: String?) {
        // A null keyword reaches searchDataCoroutine as an empty string.
        executeUseCase { searchDataCoroutine(this, isRefresh, keyword ?: "") }
    }
}
