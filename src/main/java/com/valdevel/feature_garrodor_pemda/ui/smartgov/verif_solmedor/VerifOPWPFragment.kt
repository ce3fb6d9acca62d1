/*
 * Shows a paged, filterable list of items held by VerifOPWPViewModel and opens a detail screen
 * when an item is tapped. A load starts on the first view creation, on swipe-to-refresh, on a tap
 * of the empty-state icon, and when the form screen sends back a result. The filter values live in
 * the fragment fields statusFilter and searchQuery, and loadData turns them into the arguments for
 * callData. The view model's dataState is then observed to switch the notice view off and redraw
 * either the list or the empty state. onInitViews must run before any load, because it creates the
 * adapter and the paging tracker that loadData and refreshList use.
 */
package com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SelectionLog
import t9.VerifSubmitListener
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.list.adapter.OpWpAdapter
import constants.BillTypes
import app.ui.paging.LoadMoreListener
import app.ui.paging.RecyclerHelperFactory
import resource.AppStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import com.valdevel.feature_garrodor_pemda.R
import com.valdevel.feature_garrodor_pemda.databinding.FragmentVerifopwpBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import t9.VerifResetAction
import t9.callData

/**
 * Halaman menampilkan data user non PBB dan terasosiasi (op dan wp)
 */
internal class VerifOPWPFragment : BaseAppFragment(), OpWpAdapter.OnOpWpClickListener {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Resolved through Koin on first access only, so every later call in the fragment reaches the
     * same instance.
     */
    private val viewModel: VerifOPWPViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<VerifOPWPViewModel>()
    }
    override fun getLayoutId(): Int = R.layout.fragment_verifopwp
    val binding: FragmentVerifopwpBinding by FragmentAutoClearedValueBinding(FragmentVerifopwpBinding::bind)
    /**
     * Assigned in onInitViews, so calling refreshList before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: OpWpAdapter
    override fun onInitialize() {
    }

    override fun onInitViews() {
        // The adapter is given the view model's own items list rather than a copy, so changes the
        // view model makes to it show after notifyDataSetChanged.
        adapter = OpWpAdapter(this, viewModel.items)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).also {
            binding.defaultListLayout.recyclerView.layoutManager = it
        }
        binding.defaultListLayout.recyclerView.adapter = adapter
        // Stored so that loadData(true) can reset the paging state before a fresh load.
        selectionTracker = RecyclerHelperFactory.createAutoLoadWithSelection(
            layoutManager,
            binding.defaultListLayout.recyclerView,
            VerifResetAction(this)
        )
        // The first load is skipped when the view model still holds items from an earlier view.
        if (viewModel.items.size == 0) {
            loadData(false)
        }
        binding.defaultListLayout.swipeRefresh.setOnRefreshListener {
            loadData(true)
        }
    }

    /**
     * Holds the spinner position, not a status code; loadData maps it.
     */
    var statusFilter: Int = 0
    var searchQuery: String? = null


    override fun setupListeners() {
        binding.defaultListLayout.emptyState.icon.setOnClickListener {
            if (it.context != null) {
                SelectionLog.logSelection(it, ValdevelApp.instance, it)
            }
            loadData(true)
        }
        binding.tvSearch.setOnClickListener {
            if (it.context != null) {
                SelectionLog.logSelection(it, ValdevelApp.instance, it)
            }
            val mView = LayoutInflater.from(context)
                .inflate(R.layout.layout_filter_opwp, null, true)
            val statusSp: Spinner = mView.findViewById(R.id.sp_status)!!
            val searchEt: EditText = mView.findViewById(R.id.et_search)!!
            val filterBtn: Button = mView.findViewById(R.id.btn_filter)!!
            // Fills the filter form with the previous query and spinner position.
            searchEt.setText(searchQuery)
            statusSp.setSelection(statusFilter)
            filterBtn.setOnClickListener(VerifSubmitListener(filterBtn, this, statusSp, searchEt))
            showCustomView(mView)
        }
    }

    private var selectionTracker: LoadMoreListener? = null
    override fun onLoadData() {
        // The fragment is the lifecycle owner here, so updates arrive only while it is active.
        // Success, error and empty states all do the same thing: they redraw, hide the notice and
        // clear loading.
        viewModel.dataState.observe(this) {
            when (it) {
                is LoadingState -> {
                    loading = true
                    showNoticeView()
                }

                is SuccessState -> {
                    refreshList()
                    hideNoticeView()
                    loading = false

                }

                is ErrorState -> {
                    refreshList()
                    hideNoticeView()
                    loading = false

                }

                is EmptyState -> {
                    refreshList()
                    hideNoticeView()
                    loading = false
                }
            }
        }
    }

    override fun setupResultListeners() {
        super.setupResultListeners()
        /**
         * Lakukan observasi untuk mendapatkan nilai balik dari halaman form.
         */
        observeResult(getString(AppStringRes.pass_data)) { _: String? ->
            searchQuery = null
            statusFilter =0
            binding.tvSearch.setText(null)
            loadData(true)
        }
    }

    private var loading = true
    override fun onOpWpClick(model: UserPelaporanSolmeDorDomainDao) {
        // Skips navigation once the view has been destroyed.
        if (view == null) return
        navigateToUri(true, Uri.parse(getString(R.string.smartgov_lite_gov_feature_verifopwp_detail, model.id)))

    }


    /**
     * Reloads the list; reset=true first resets the paging tracker so the load starts over.
     */
    fun loadData(reset: Boolean) {
        if (reset) {
            selectionTracker?.reset()
        }
        // Spinner position 0 means no status filter
        val status = when (statusFilter) {
            // Positions map as follows: 1 gives 0, 2 gives BillTypes.SECOND_STATUS, and 3 or any
            // higher position gives BillTypes.THIRD_STATUS.
            0 -> null
            1 -> 0
            2 -> BillTypes.SECOND_STATUS
            else -> BillTypes.THIRD_STATUS
        }
        // The use case runs in the context from the view model's getViewModelScope.
        viewModel.executeUseCase { callData(viewModel, reset, searchQuery, status) }
    }


    /**
     * Redraws the whole list. When it is empty, the recycler view is hidden and a not-found
     * message is shown.
     */
    fun refreshList() {
        adapter.notifyDataSetChanged()
        if (viewModel.items.size == 0) {
            binding.defaultListLayout.recyclerView.visibility = View.GONE
            binding.defaultListLayout.emptyState.container.visibility = View.VISIBLE
            binding.defaultListLayout.emptyState.icon.setImageResource(R.drawable.img_action_not_found)
            binding.defaultListLayout.emptyState.title.text = this.getString(R.string.error_message_data_not_found)
            binding.defaultListLayout.emptyState.subtitle.text = getString(R.string.please_try_again)
        } else {
            binding.defaultListLayout.recyclerView.visibility = View.VISIBLE
            binding.defaultListLayout.emptyState.container.visibility = View.GONE
        }
    }


    override fun onDestroyView() {
        // The view model is told to clear before the base class tears the view down.
        viewModel.onClearedViewModel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(R.string.verification_solmedor))
    }
}
