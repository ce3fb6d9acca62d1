/*
 * Shows a list of tax objects with search, pull-to-refresh, a menu refresh item and
 * broadcast-triggered reloads, and opens a tapped object's detail screen only when its
 * verification status allows it. Every reload goes through loadTaxObjects, which passes the search
 * text to the view model. The fragment then reacts to the view model's uiState by toggling a
 * notice view and an empty placeholder and redrawing the adapter from displayedTaxObjects. The
 * broadcast receiver lives only between onResume and onPause.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.management

import android.content.IntentFilter
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SelectionLog
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.component_notif.NotificationBroadcastReceiver
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentManagementSolmedorBinding
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import common.R as CommonR
import constants.BillTypes
import app.files.GuideTooltipHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceHelper
import app.search.SearchTextWatcher
import app.tax.list.TaxObjectAdapter

class ManagementSolmeDorFragment : BaseAppFragment(),
    NotificationBroadcastReceiver.OnPassDataListener,
    TaxObjectAdapter.OnTaxObjectSelectedListener {
    private var adapter: TaxObjectAdapter? = null

    private var notificationReceiver: NotificationBroadcastReceiver? = null
    /**
     * In this class the handler is used only to remove searchRunnable.
     */
    val handler = Handler(Looper.getMainLooper())
    // Pending search, cancelled before a new load starts
    var searchRunnable: Runnable? = null

    private val binding by FragmentAutoClearedValueBinding(FragmentManagementSolmedorBinding::bind)

    private val viewModel: ManagementSolmeDorViewModel by viewModel()



    /**
     * forceRefresh is passed straight through. Only a zero-length box sends null:
     * TextUtils.isEmpty checks length, not blanks, so a box holding "  " is sent as the keyword "
     * ".
     */
    fun loadTaxObjects(forceRefresh: Boolean) {
        // Cancels any queued search, so it cannot fire a second load after this explicit one.
        searchRunnable?.let { handler.removeCallbacks(it) }
        val text: Editable? = binding.etSearch.text
        if (TextUtils.isEmpty(text)) {
            viewModel.searchTaxObjects(forceRefresh, null)
        } else {
            viewModel.searchTaxObjects(forceRefresh, "$text")
        }
    }


    override  fun onInitViews() {
        // refreshList never hands new data to the adapter and only notifies it, so the list given
        // here must be the one the view model fills.
        adapter = TaxObjectAdapter(this, viewModel.displayedTaxObjects, true)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvCalviTro.layoutManager = linearLayoutManager
        binding.rvCalviTro.adapter = adapter
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        // Only the key-down half of Enter triggers a load, so one press loads once. Returning true
        // consumes the press.
        binding.etSearch.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                loadTaxObjects(true)
                true
            } else {
                false
            }
        }
        // The initial load is the only one with forceRefresh false; Enter, swipe, menu and
        // broadcast reloads all pass true.
        loadTaxObjects(false)
        binding.srlRefresh.setOnRefreshListener { loadTaxObjects(true) }
        GuideTooltipHelper.showGuideTooltip(binding.btnAddOp, getString(R.string.add_tax_object),
            getString(R.string.add_tax_object_desc)) {}
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_management_solmedor
    }
    override fun onInitialize() {}

    override fun setupListeners() {

        binding.btnAddOp.setOnClickListener { clickedView ->
            if (clickedView.context != null) {
                SelectionLog.logSelection(clickedView, ValdevelApp.Companion, clickedView)
            }
            // The area is stored as JSON. A missing or unparsable value leaves localGovt null, and
            // the click then does nothing.
            val selectedArea = PreferenceHelper.getString("SELECTED_AREA")
            val localGovt: LocalGovtDomainDao? = if (!TextUtils.isEmpty(selectedArea)) {
                try {
                    ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            if (view != null && localGovt != null) {
                // The area's kabupatenKotaId and the non-PBB bill type fill the format string that
                // becomes the opened URI.
                openUri(false, Uri.parse(getString(CommonR.string.feature_tax_object_search_taxobject_non_pbb, "${localGovt.kabupatenKotaId}", BillTypes.NON_PBB_TYPE)))
            }
        }

    }




    /**
     * Picks the list or the empty placeholder from the size of displayedTaxObjects. The adapter!!
     * call assumes onInitViews has already run.
     */
    fun refreshList() {
        if (viewModel.displayedTaxObjects.size > 0) {
            binding.svEmpty.visibility = View.GONE
            binding.rvCalviTro.visibility = View.VISIBLE
        } else {

            binding.tvEmptyTitle.text = getString(R.string.tax_object_is_not_available)
            binding.svEmpty.visibility = View.VISIBLE
            binding.rvCalviTro.visibility = View.GONE
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun onTaxObjectSelected(taxObjectDomainDao: TaxObjectDomainDao) {
        // Status 0 and STATUS_REJECTED each block opening with a snackbar, and the rejected
        // message includes the object's note. Any other status opens the detail screen keyed by
        // identitasObjekPajak.
        val verificationStatus = taxObjectDomainDao.verificationStatus
        if (verificationStatus == 0) {
            showSnackBars(getString(R.string.cant_use_op_because_unverif))

        } else if (taxObjectDomainDao.verificationStatus == BillTypes.STATUS_REJECTED) {
            showSnackBars(getString(R.string.cant_use_op_because_reject, taxObjectDomainDao.note))
            } else {
            SolmeDorFragment.showFragment(this, "${taxObjectDomainDao.identitasObjekPajak}", taxObjectDomainDao)
        }
    }



    override fun onLoadData() {
        viewModel.uiState.observe(this, object : Observer<ViewState<List<TaxObjectDomainDao>>> {
            override fun onChanged(viewState: ViewState<List<TaxObjectDomainDao>>) {

                // Loading stops the swipe spinner and shows the notice view only when
                // allTaxObjects is empty, so a reload over existing data keeps the list visible.
                if (viewState is LoadingState<*>) {

                    binding.srlRefresh.isRefreshing = false
                    if(viewModel.allTaxObjects.isEmpty()){
                        showNoticeView()
                    }
                }
                else if (viewState is SuccessState) {
                    hideNoticeView()
                    refreshList()
                }
                else if (viewState is ErrorState) {
                    hideNoticeView()
                    refreshList()
                }
                else if (viewState is EmptyState<*>) {
                    hideNoticeView()
                    refreshList()
                }
            }
        })
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The item gets no id, so onOptionsItemSelected treats it, like any non-home item, as a
        // refresh.
        menu.add(getString(R.string.refresh)).setTitle(getString(R.string.refresh)).setIcon(R.drawable.ic_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

    }

    override fun onDestroyView() {
        // Drops a queued search so it cannot run after the view is gone.
        searchRunnable?.let { handler.removeCallbacks(it) }
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, hence the catch.
            notificationReceiver?.let { requireContext().unregisterReceiver(it) }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        viewModel.onDestroy()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
        } else if (!isOverlayShown) {
            binding.srlRefresh.isRefreshing = false
            loadTaxObjects(true)
        }
        return false
    }

    override fun onPause() {
        // Pairs with the registration in onResume. Setting the field to null keeps onDestroyView
        // from unregistering the same receiver twice.
        notificationReceiver?.let { requireContext().unregisterReceiver(it) }
        notificationReceiver = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        notificationReceiver = NotificationBroadcastReceiver().apply {
            listener = this@ManagementSolmeDorFragment
        }
        requireContext().registerReceiver(notificationReceiver, IntentFilter(getString(R.string.notification_broadcast_receiver)))
    }

    override fun onStart() {
        super.onStart()
        val title = getString(R.string.tax_object_management)
        showActionBarTitle(title, null, 0)
    }


    /**
     * Reloads only when the payload matches one of three strings, ignoring case. Null data matches
     * none of them.
     */
    override fun onPassData(data: String?) {
        if (data.equals(getString(R.string.verification), ignoreCase = true) ||
            data.equals(getString(R.string.admin), ignoreCase = true) ||
            data.equals(getString(R.string.tax_object_management), ignoreCase = true) ) {
            loadTaxObjects(true)
        }
    }

}
