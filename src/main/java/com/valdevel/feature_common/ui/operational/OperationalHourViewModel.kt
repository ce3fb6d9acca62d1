/*
 * Loads the operation hours of a service by id: loadOperationalHour runs callOperationalHour for
 * that id through the base class's executeUseCase. The view model also keeps a list and an
 * observable state for those hours, and it returns the IO dispatcher as its coroutine context.
 */
package com.valdevel.feature_common.ui.operational

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_utils.data.OperationHourDomainDao
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import regional.repository.RegionalDataSource
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import ui.operationalhour.callOperationalHour

class OperationalHourViewModel(val repository: RegionalDataSource): BaseViewModel() {
    val operationHours = ArrayList<OperationHourDomainDao>()
    val operationHoursState = MutableResultLiveData<ViewState<List<OperationHourDomainDao>>>()

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    /** The operation hours of a service (ticket category). */
    fun loadOperationalHour(id: Int) = executeUseCase { callOperationalHour(id) }
}
