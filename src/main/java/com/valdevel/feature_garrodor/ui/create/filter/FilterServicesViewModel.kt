package com.valdevel.feature_garrodor.ui.create.filter

import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import feature.garrodor.filter.FilterServicesFetchCoroutine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import repository.CategoryRepository
import app.resources4.MutableResultLiveData
import app.resources4.ViewState

class FilterServicesViewModel(
    val repository: CategoryRepository
) : BaseViewModel() {

    /**
     * Stays 0 until onStart copies the stored area's id.
     */
    var kabupatenKotaId: Int = 0
    var selectedArea: String? = null

    /**
     * Each list holds items in spinner order without the prompt entry, so spinner position p maps
     * to index p - 1.
     */
    val opdList = ArrayList<OpdDomainDao>()
    val kelurahanList = ArrayList<OpdDomainDao>()
    val rtList = ArrayList<OpdDomainDao>()
    val rwList = ArrayList<OpdDomainDao>()

    val opdResult = MutableResultLiveData<ViewState<List<OpdDomainDao>>>()

    var level: Int = 1

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    /** The OPD options' state under the name the district screen reads it by. */
    val opdState get() = opdResult

    /** Loads a level's options: the region's OPDs (level 1) or the units under one (opdKabupatenKotaId). */
    fun getOpd(level: Int, kabupatenKotaId: Int, opdKabupatenKotaId: Int?) =
        executeUseCase { FilterServicesFetchCoroutine.fetch(this, level, kabupatenKotaId, opdKabupatenKotaId) }

    companion object
}
