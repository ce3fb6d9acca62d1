package com.valdevel.feature_garrodor.ui.notif

import androidx.activity.result.c_2
import androidx.lifecycle.MutableLiveData
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import repository.CategoryRepository
import app.resources4.ViewState

class NotificationViewModel(val useCase: CategoryRepository) : BaseViewModel() {

    /**
     * The adapter holds this same list, so changes only appear after the fragment calls
     * notifyDataSetChanged.
     */
    val notifications = arrayListOf<NotificationDomainDao>()

    val notificationsState = MutableLiveData<ViewState<List<NotificationDomainDao>>>()

    val detailState = MutableLiveData<ViewState<NotificationDomainDao>>()

    override fun coroutineContext() = c_2.d()

}
