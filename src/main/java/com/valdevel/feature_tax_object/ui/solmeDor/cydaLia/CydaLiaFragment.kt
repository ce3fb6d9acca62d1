/*
 * Runs the non-PBB object search for one region and report type taken from the arguments, then
 * checks the object picked before opening it. Each answer in searchResult replaces the contents of
 * taxObjects, which the adapter shows. Picking a row stores it in selectedObject and asks for its
 * verification; the answer in verifyResult either shows the server's message or opens the detail.
 * Queued searches live in pendingSearch on mainHandler8, and both performSearch and onDestroyView
 * remove them.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.cydaLia

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.tax.list.TaxObjectAdapter
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.domain_tax_smartgov.data.TaxObjectDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentSearchTaxObjectNonPbbBinding
import cydalia.OnDataLambda
import cydalia.OpenDetailLambda
import cydalia.RefreshLambda
import cydalia.ReloadLambda
import cydalia.ResetLambda
import cydalia.SearchTextWatcher
import keyboard.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Finds the non-PBB tax objects of a code (the taxpayer's NPWPD) in the region passed, and opens
 * the detail of the one chosen once the server says it may be used.
 */
class CydaLiaFragment : BaseAppFragment(), TaxObjectAdapter.OnTaxObjectSelectedListener {

    private val viewModel: CydaLiaViewModel by viewModel()
    private val binding by FragmentAutoClearedValueBinding(FragmentSearchTaxObjectNonPbbBinding::bind)

    val mainHandler8 = Handler(Looper.getMainLooper())
    var pendingSearch: Runnable? = null
    var selectedObject: TaxObjectDomainDao? = null

    private var kabupatenKotaId = -1
    private var reportType: String? = null
    private val taxObjects = arrayListOf<TaxObjectDomainDao>()

    override fun getLayoutId(): Int = R.layout.fragment_search_tax_object_non_pbb

    override fun onInitialize() {
        // The region id arrives as text: "12" gives 12, while a missing or non-numeric value gives
        // -1.
        kabupatenKotaId = requireArguments().getString(getString(R.string.pass_id))?.toIntOrNull() ?: -1
        reportType = requireArguments().getString(getString(R.string.pass_data))
    }

    override fun onInitViews() {
        binding.rvTaxObject.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter keeps this same list, so searchResult only changes its contents and
        // notifies.
        binding.rvTaxObject.adapter = TaxObjectAdapter(this, taxObjects)
    }

    override fun setupListeners() {
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        binding.btnSearch.setOnClickListener {
            hideKeyboard(it)
            OnDataLambda(this)()
        }
    }

    override fun onLoadData() {
        viewModel.searchResult.observe(this) { state ->
            when (state) {
                is LoadingState -> showNoticeView()
                is SuccessState -> {
                    hideNoticeView()
                    // Each answer replaces the earlier rows rather than adding to them.
                    taxObjects.clear()
                    taxObjects.addAll(state.data)
                    binding.rvTaxObject.adapter?.notifyDataSetChanged()
                }
                is ErrorState -> {
                    hideNoticeView()
                    showErrorWithRetry(state.throwable, OnDataLambda(this))
                }
                is EmptyState -> {
                    hideNoticeView()
                    showNoConnectionSheet(OnDataLambda(this))
                }
            }
        }
        viewModel.verifyResult.observe(this) { state ->
            when (state) {
                is LoadingState -> showNoticeView()
                is SuccessState -> {
                    hideNoticeView()
                    // A status of true says why the object can't be taken; false leaves it free.
                    if (state.data.status)
                        showErrorSheetWithAction(R.drawable.img_action_failed, getString(R.string.alert), state.data.message, null, ReloadLambda(this))
                    else
                        OpenDetailLambda(this)()
                }
                is ErrorState -> {
                    hideNoticeView()
                    showErrorWithRetry(state.throwable, ResetLambda(this))
                }
                is EmptyState -> {
                    hideNoticeView()
                    showNoConnectionSheet(RefreshLambda(this))
                }
            }
        }
    }

    fun performSearch() {
        // A search still queued on mainHandler8 is removed first, so it cannot run again after
        // this one.
        pendingSearch?.let(mainHandler8::removeCallbacks)
        pendingSearch = null
        // The query is read from the binding, so nothing is sent once the view is gone.
        if (view == null) return
        viewModel.search(binding.etSearch.text?.toString()?.trim(), kabupatenKotaId, reportType)
    }

    fun checkVerification() {
        // Without a selection, or without its identity code, nothing is sent.
        val code = selectedObject?.identitasObjekPajak ?: return
        viewModel.checkVerifSolmeDor(code)
    }

    override fun onTaxObjectSelected(taxObject: TaxObjectDomainDao) {
        // Remembered first, because checkVerification reads the pick from selectedObject.
        selectedObject = taxObject
        checkVerification()
    }

    override fun onDestroyView() {
        // Queued searches are removed before the view goes, so none runs after it is destroyed.
        pendingSearch?.let(mainHandler8::removeCallbacks)
        viewModel.onDestroy()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Set on each start, so the title comes back after returning from another page.
        showActionBarTitle(getString(R.string.search_tax_object), theme = BaseActivity.MODE_BLACK)
    }
}
