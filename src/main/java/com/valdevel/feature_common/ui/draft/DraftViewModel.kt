/*
 * Holds the drafts list and the ViewState LiveData that DraftFragment observes. The fragment's
 * adapter and showDrafts read this same drafts list, so changes to it appear after the fragment
 * notifies the adapter.
 */
package com.valdevel.feature_common.ui.draft

import androidx.activity.result.LiveDataHelpers
import androidx.lifecycle.MutableLiveData
import app.resources4.ViewState
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_common.data.DraftDomainDao
import favorite.source.FavoriteDataSource

class DraftViewModel(val repository: FavoriteDataSource) : BaseViewModel() {
    val drafts = ArrayList<DraftDomainDao>()
    val state: MutableLiveData<ViewState<List<DraftDomainDao>>> = MutableLiveData()

    override fun getViewModelScope() = LiveDataHelpers.defaultCoroutineContext()
}
