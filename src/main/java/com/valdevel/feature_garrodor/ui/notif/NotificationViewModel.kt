/*
 * Holds the notification screen's state: the list the adapter shows, and LiveData for loading the
 * list and for reading one notification.
 */
package com.valdevel.feature_garrodor.ui.notif

import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import kotlinx.coroutines.Dispatchers
import repository.CategoryRepository
import app.resources4.MutableResultLiveData
import app.resources4.ViewState

class NotificationViewModel(val repository: CategoryRepository) : BaseViewModel() {

    val notifications = arrayListOf<NotificationDomainDao>()

    val notificationsState = MutableResultLiveData<ViewState<List<NotificationDomainDao>>>()

    val detailState = MutableResultLiveData<ViewState<NotificationDomainDao>>()

    /**
     * Use cases started through this view model run on Dispatchers.IO.
     */
    override fun getViewModelScope() = Dispatchers.IO

}
