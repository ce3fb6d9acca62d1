/*
 * Holds the officer picker's lists, which OfficerFragment and the coroutine helpers both change
 * directly, and starts searches on the IO dispatcher. Each helper receives this view model and
 * works on officers, selectedOfficers and checkedIds. The fragment reads those lists again after
 * every change to redraw.
 */
package com.valdevel.feature_garrodor_pemda.ui.officer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.officer.coroutine.CallOfficerCoroutine
import app.officer.coroutine.ClearAllSelectedCoroutine
import app.officer.coroutine.SelectAllCoroutine
import app.officer.coroutine.SetCheckedCoroutine
import app.resources4.MutableResultLiveData
import app.resources4.ViewState
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_user.data.OfficerDomainDao
import domain.DomainApi
import kotlin.coroutines.CoroutineContext

/**
 * The officer picker's state: the officers listed (the first row picks them all), the officers
 * chosen and their ids, which stay chosen across searches.
 */
class OfficerViewModel(val api: DomainApi) : BaseViewModel() {

    /** The id of the list's first row, which picks every officer listed. */
    val chooseAllId = -1

    /**
     * The rows the adapter shows, read directly by position.
     */
    val officers = arrayListOf<OfficerDomainDao>()
    val selectedOfficers = arrayListOf<OfficerDomainDao>()
    /**
     * Ids of the chosen officers, kept in step with selectedOfficers by pegawaiId.
     */
    val checkedIds = HashSet<Int>()

    val state = MutableResultLiveData<ViewState<List<OfficerDomainDao>>>()

    override fun getViewModelScope(): CoroutineContext = Dispatchers.IO

    /** The officers whose name holds query (see DomainApi.getPegawaiList). */
    fun loadOfficers(query: String, unikId: Int, pegawaiId: Int, category: Int?) =
        executeUseCase { CallOfficerCoroutine(this, query, unikId, pegawaiId, category).run() }

    // The selection changes run at once, on the caller's thread, so the list can be redrawn after.

    fun setChecked(list: ArrayList<OfficerDomainDao>) = runBlocking { SetCheckedCoroutine(list, this@OfficerViewModel)(this) }

    /**
     * runBlocking blocks the calling thread until the helper finishes. From a tap, that thread is
     * the main one.
     */
    fun selectAll() = runBlocking { SelectAllCoroutine(this@OfficerViewModel)(this) }

    fun clearAll() = runBlocking { ClearAllSelectedCoroutine(this@OfficerViewModel)(this) }
}
