package com.valdevel.feature_common.ui.operational

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_utils.data.OperationHourDomainDao
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import regional.repository.RegionalDataSource
import app.resources4.MutableResultLiveData
import app.resources4.ViewState

class OperationalHourViewModel(private val repository: RegionalDataSource): BaseViewModel() {
    private val operationHours = ArrayList<OperationHourDomainDao>()
    val operationHoursState = MutableResultLiveData<ViewState<List<OperationHourDomainDao>>>()

    /**
     * Coroutines started by this view model run on the IO dispatcher, so its work stays off the
     * main thread.
     */
    override fun coroutineContext(): CoroutineContext = Dispatchers.IO
}
