/*
 * Holds the two states PbbFragment observes: pbbResult for the tax object search and addResult for
 * the Boolean add outcome. The fragment hands this instance to searchTaxObject and addTaxObject,
 * and Dispatchers.IO is its scope context.
 */
package com.valdevel.feature_tax_object.ui.pbb.detail

import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import kotlin.coroutines.CoroutineContext
import app.repository.TaxObjectApi
import app.resources4.ViewState
import kotlinx.coroutines.Dispatchers

class PbbViewModel(val pbbRepository: TaxObjectApi) : BaseViewModel() {
    val pbbResult = MutableLiveData<ViewState<List<TaxObjectDomainDao>?>?>()
    val addResult = MutableLiveData<ViewState<Boolean?>?>()
    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO
}
