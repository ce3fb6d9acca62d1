/*
 * Holds the local governments loaded for the picker and the subset that matches the current
 * search. Each filtering pass is reported through loadingState. filterDomains rebuilds
 * filteredDomains from allDomains, posting LoadingState before the work and SuccessState after it.
 */
package com.valdevel.feature_utils.ui.localGovt

import android.text.TextUtils
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.utils.LocalGovtDomainDao
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import regional.repository.RegionalDataSource
import app.resources4.LoadingState
import app.resources4.MutableResultLiveData
import app.resources4.SuccessState
import app.resources4.ViewState

@Suppress("DEPRECATED_IDENTITY_EQUALS")
class CalviTroViewModel constructor(
        val repository: RegionalDataSource) : BaseViewModel() {

    val loadingState: MutableResultLiveData<ViewState<List<LocalGovtDomainDao>>> = MutableResultLiveData()
    val allDomains: ArrayList<LocalGovtDomainDao> = ArrayList()
    val filteredDomains: ArrayList<LocalGovtDomainDao> = ArrayList()
    val pendingState: MutableResultLiveData<ViewState<List<LocalGovtDomainDao>>> = MutableResultLiveData()

    /**
     * Supplies Dispatchers.IO as this view model's coroutine context.
     */
    override fun getViewModelScope(): CoroutineContext {
        return Dispatchers.IO
    }

    fun filterDomains(query: String?) {
        loadingState.value = LoadingState()
        filteredDomains.clear()
        // Matching iterates over a copy, so changes to allDomains during the loop do not affect
        // it.
        val clone: MutableList<LocalGovtDomainDao> = ArrayList()
        clone.addAll(allDomains)
        if (!TextUtils.isEmpty(query)) {
            val match: MutableList<LocalGovtDomainDao> = ArrayList()
            for (dao in clone) {
                // Case-insensitive substring test on the name; a null name is compared as the text
                // "null". Example: the query "ALP" keeps "Kota Alpha".
                if (("" + dao.name).contains("" + query, true)) {
                    match.add(dao)
                }
            }
            filteredDomains.addAll(match)
        } else {
            // A null or empty query keeps every domain.
            filteredDomains.addAll(clone)
        }
        // SuccessState is posted even when nothing matched. The fragment then shows its empty
        // layout because filteredDomains has size 0.
        loadingState.value = SuccessState(filteredDomains)
    }

}
