/*
 * Lists PPAT work-area verification requests with a status filter, keyword search, pull-to-refresh
 * and paging. The adapter is handed the view model's requests list itself. fetchData turns the
 * filter into a status and runs callData through the view model's executeUseCase. The observer set
 * in onLoadData redraws the list whenever a state other than loading arrives. The filter dialog
 * and any result under the pass_data key both lead back to fetchData. A row tap opens the detail
 * screen by URI, and bindStatus colours the status labels.
 */
package com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SelectionLog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.adapter.PpatAdapter
import res.AppStringRes
import res.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutRes
import app.resources.ViewIds
import common.CommonStringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.ui.paging.LoadMoreListener
import app.ui.paging.RecyclerHelperFactory
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.RequestWilayahKerjaPPATDomainDao
import com.valdevel.feature_garrodor_pemda.databinding.FragmentVerifppatBinding
import compat.ColorCompat
import billing.BillTypes
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.verifppat.callData
import ui.verifppat.VerifPPATResetAction
import ui.verifppat.VerifPPATSubmitListener

class VerifPPATFragment : BaseAppFragment() , PpatAdapter.OnPpatClickListener {
    val binding by FragmentAutoClearedValueBinding(FragmentVerifppatBinding::bind)

    private lateinit var adapter: PpatAdapter
    private val viewModel: VerifPPATViewModel by viewModel()
    /**
     * Written by the observer on each state change, and nothing in this class reads it.
     */
    private var isLoading = true
    private var recyclerHelper: LoadMoreListener? = null

    /**
     * Also the spinner position in the filter dialog: 0 shows all, and 1 to 3 select pending,
     * verified and rejected.
     */
    var statusFilter = 0
    var searchKeyword: String? = null
    override fun onInitialize() {
    }

    override fun onInitViews() {
        // The adapter gets viewModel.requests itself, and updateEmptyState only calls
        // notifyDataSetChanged, never handing over a new list.
        adapter = PpatAdapter(this, viewModel.requests)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.defaultListLayout.recyclerView.layoutManager = layoutManager
        binding.defaultListLayout.recyclerView.adapter = adapter

        recyclerHelper = RecyclerHelperFactory.create(
            layoutManager,
            binding.defaultListLayout.recyclerView,
            VerifPPATResetAction(this)
        )
        // The first load passes false, so the paging helper is not reset.
        fetchData(false)

        binding.defaultListLayout.swipeRefresh.setOnRefreshListener { fetchData(true) }
    }

    /**
     * Runs after success, error and empty alike. An error with rows already loaded keeps the old
     * list visible, while an empty list shows the not-found panel.
     */
    private fun updateEmptyState() {
        adapter.notifyDataSetChanged()

        if (viewModel.requests.size == 0) {
            binding.defaultListLayout.recyclerView.visibility = View.GONE
            binding.defaultListLayout.emptyState.layout.visibility = View.VISIBLE
            binding.defaultListLayout.emptyState.image.setImageResource(DrawableIds.img_action_not_found)
            binding.defaultListLayout.emptyState.title.text = getString(AppStringRes.error_message_data_not_found)
            binding.defaultListLayout.emptyState.subtitle.text = getString(AppStringRes.please_try_again)
        } else {
            binding.defaultListLayout.recyclerView.visibility = View.VISIBLE
            binding.defaultListLayout.emptyState.layout.visibility = View.GONE
        }
    }

    /**
     * A refresh resets the paging helper before loading. Example: statusFilter 2 sends
     * BillTypes.VERIFIED, 0 sends null for no filter, and any value above 3 sends 0.
     */
    fun fetchData(isRefresh: Boolean) {
        if (isRefresh) recyclerHelper?.reset()

        val statusPPAT = when(statusFilter) {
            0 -> null
            1 -> BillTypes.PENDING
            2 -> BillTypes.VERIFIED
            3 -> BillTypes.REJECTED
            else -> 0
        }

        viewModel.executeUseCase { viewModel.callData(isRefresh, statusPPAT, searchKeyword) }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_verifppat
    }

    override fun onLoadData() {
        // Only the loading state shows the notice view, and the other three states all redraw the
        // list and hide it.
        viewModel.requestsLiveData.observe(this) { state ->
            when (state) {
                is LoadingState -> {
                    isLoading = true
                    showNoticeView()
                }

                is SuccessState -> {
                    updateEmptyState()
                    hideNoticeView()
                    isLoading = false
                }

                is ErrorState -> {
                    updateEmptyState()
                    hideNoticeView()
                    isLoading = false
                }

                is EmptyState -> {
                    updateEmptyState()
                    hideNoticeView()
                    isLoading = false
                }
            }
        }
    }

    override fun setupListeners() {
        binding.defaultListLayout.emptyState.image.setOnClickListener {
            if (it.context != null) SelectionLog.logSelection(it, ValdevelApp, it)
            fetchData(true)
        }

        binding.tvSearch.setOnClickListener {
            if (it.context != null) SelectionLog.logSelection(it, ValdevelApp, it)
            val dialog = LayoutInflater.from(context).inflate(LayoutRes.layout_filter_ppat, null,true)
            val spStatus : Spinner = dialog.findViewById(ViewIds.sp_status)!!
            val etSearch : EditText = dialog.findViewById(ViewIds.et_search)!!
            val submitButton : Button = dialog.findViewById(ViewIds.btn_filter)!!

            // The dialog opens with the current keyword and status, so a new filter starts from
            // the last one.
            etSearch.setText(searchKeyword)
            spStatus.setSelection(statusFilter)

            submitButton.setOnClickListener(VerifPPATSubmitListener(submitButton, this, spStatus, etSearch))

            showCustomView(dialog)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        showActionBarTitle(getString(AppStringRes.verification_ppat))
    }

    override fun onEachStart() {
        super.onEachStart()

        // A result under the pass_data key clears both filters and the search field, then reloads
        // from the first page.
        observeResult(getString(CommonStringRes.pass_data)) { ticketId: String ->
            searchKeyword = null
            statusFilter = 0
            binding.tvSearch.setText(null)
            fetchData(true)
        }
    }

    override fun onPpatClick(dao: RequestWilayahKerjaPPATDomainDao) {
        if (view != null) {
            // Builds the detail deep link by formatting the string resource with the request's id
            // and creator. The view check stops a tap from navigating after the view is gone.
            val uri = Uri.parse(getString(AppStringRes.smartgov_lite_gov_feature_verippat_detail, dao.id, dao.createdBy))
            openUri(true, uri)
        }
    }

    companion object {
        @JvmStatic
        fun bindStatus(textView: TextView, status: Int) {
            var textColor = ColorRes.black_2
            var color = ColorRes.grey_3
            var text = ValdevelApp.applicationInstance.getString(AppStringRes.unactive)

            if (status == BillTypes.PENDING) {
                textColor = ColorRes.purple_3
                color = ColorRes.purple_5
                text = ValdevelApp.applicationInstance.getString(AppStringRes.wait)
            } else if (status == BillTypes.VERIFIED) {
                textColor = ColorRes.green_2
                color = ColorRes.green_5
                text = ValdevelApp.applicationInstance.getString(AppStringRes.verified)
            } else if (status == BillTypes.REJECTED) {
                textColor = ColorRes.red_1
                color = ColorRes.red_4
                text = ValdevelApp.applicationInstance.getString(AppStringRes.rejected)
            }

            textView.text = text


            textView.setTextColor(
                ColorCompat.ColorLookup.getColor(
                    ValdevelApp.applicationInstance,
                    textColor
                )
            )
            // Tinting the existing background keeps its shape and changes only its colour.
            textView.backgroundTintList = ColorCompat.getColorStateList(ValdevelApp.applicationInstance, color)
        }
    }
}
