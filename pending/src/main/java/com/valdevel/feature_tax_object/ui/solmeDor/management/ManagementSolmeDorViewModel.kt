package com.valdevel.feature_tax_object.ui.solmeDor.management

import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import app.resources4.EmptyState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.repository.TaxObjectApi
import kotlin.coroutines.CoroutineContext

/**
 * Holds the loaded non-PBB tax objects and posts their load state.
 */
class ManagementSolmeDorViewModel(
    val useCase: TaxObjectApi
) : BaseViewModel() {

    /**
     * Both lists are refilled with the same result; the fragment checks allTaxObjects to tell a
     * first load from a reload.
     */
    val allTaxObjects = ArrayList<TaxObjectDomainDao>()
    val displayedTaxObjects = ArrayList<TaxObjectDomainDao>()
    val uiState = MutableLiveData<ViewState<List<TaxObjectDomainDao>>>()

    override val viewModelScope: CoroutineContext
        get() = Job() + Dispatchers.IO

    fun searchTaxObjects(isRefresh: Boolean, keyword: String?) {
        executeUseCase {
            // postValue is used because this runs on the IO dispatcher. An empty result posts
            // EmptyState, not SuccessState.
            uiState.postValue(LoadingState())
            val taxObjects = useCase.getSolmeDorTaxObjects(isRefresh, keyword)
            allTaxObjects.clear()
            allTaxObjects.addAll(taxObjects)
            displayedTaxObjects.clear()
            displayedTaxObjects.addAll(taxObjects)
            uiState.postValue(if (taxObjects.isEmpty()) EmptyState() else SuccessState(taxObjects))
        }
    }
}
