/*
 * Shows the user's drafts in a searchable, pull-to-refresh list and opens the chosen draft by deep
 * link. Every load goes through loadDrafts, which passes the search text to searchDrafts with the
 * view model. The view model's state LiveData then drives the overlay, the notice view and the
 * list-or-empty toggle in showDrafts. The adapter and showDrafts both read viewModel.drafts, so a
 * redraw comes from notifyDataSetChanged. A main-thread Handler debounces typing, and every call
 * to loadDrafts first cancels any queued search.
 */
package com.valdevel.feature_common.ui.draft

import app.draft.FragmentEnterKeyListener
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.draft.DraftFragmentAction
import app.draft.searchDrafts
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import app.ui.adapter.DraftAdapter
import app.ui.paging.LoadMoreListener
import app.ui.paging.RecyclerHelperFactory
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_common.data.DraftDomainDao
import com.valdevel.feature_common.R
import com.valdevel.feature_common.databinding.FragmentDraftBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

open class DraftFragment : BaseAppFragment(), DraftAdapter.OnDraftClickListener {

    private val binding: FragmentDraftBinding by FragmentAutoClearedValueBinding(FragmentDraftBinding::bind)
    private val viewModel: DraftViewModel by viewModel()

    /**
     * Paging helper from RecyclerHelperFactory; it is null until onInitViews, and a menu refresh
     * resets it so paging starts over.
     */
    private var scrollListener: LoadMoreListener? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The single queued debounced search, if any. It is kept so new keystrokes, loadDrafts and
     * onDestroyView can cancel it.
     */
    private var searchRunnable: Runnable? = null

    private lateinit var adapter: DraftAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_draft
    }

    override fun onInitialize() {}

    override fun onInitViews() {
        // The adapter is built on viewModel.drafts, the same list showDrafts checks for emptiness
        // before notifying it.
        adapter = DraftAdapter(this, viewModel.drafts)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvDraft.layoutManager = linearLayoutManager
        binding.rvDraft.adapter = adapter

        scrollListener = RecyclerHelperFactory.of(
            linearLayoutManager,
            binding.rvDraft,
            DraftFragmentAction(this)
        )

        binding.etSearchDraft.requestFocus()
        // The first load passes resetList false; pull-to-refresh, the menu and search all pass
        // true.
        loadDrafts(false)
        binding.srRefresh.setOnRefreshListener { loadDrafts(true) }
        binding.etSearchDraft.hint = getString(R.string.search_by_nop_nopd_category)
        binding.etSearchDraft.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}

            // Search is started one second after the last keystroke
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                // Cancel the search queued by the previous keystroke. Keys typed at 0 ms and 400
                // ms leave just one search, which runs at 1400 ms.
                searchRunnable?.let { handler.removeCallbacks(it) }
                searchRunnable = SearchRunnable(this@DraftFragment)
                handler.postDelayed(searchRunnable!!, 1000L)
            }
        })
        binding.etSearchDraft.setOnKeyListener(FragmentEnterKeyListener(this, 0))
    }

    override fun onLoadData() {
        viewModel.state.observe(this, object : Observer<ViewState<List<DraftDomainDao>>> {
            override fun onChanged(value: ViewState<List<DraftDomainDao>>) {
                // Loading raises the overlay, and shows the notice view only when no drafts are
                // held yet, so a reload over an existing list keeps that list visible. Error,
                // empty and success are handled the same way: hide the notice and the overlay,
                // then redraw from drafts.
                when (value) {
                    is LoadingState<*> -> {
                        isOverlayShown = true
                        if (viewModel.drafts.size == 0) showNoticeView()
                    }

                    is ErrorState<*> -> {
                        hideNoticeView()
                        isOverlayShown = false
                        showDrafts()
                    }

                    is EmptyState<*> -> {
                        hideNoticeView()
                        isOverlayShown = false
                        showDrafts()
                    }

                    is SuccessState<*> -> {
                        hideNoticeView()
                        isOverlayShown = false
                        showDrafts()
                    }
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val res1 = R.string.refresh
        menu.add(getString(res1)).apply {
            setTitle(getString(res1))
            setIcon(R.drawable.ic_refresh)
            // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so refresh always appears as an icon in the
            // bar.
            setShowAsAction(2)
        }
    }

    override fun onDestroyView() {
        // Drop a queued search so it cannot run loadDrafts, which reads binding, after the view is
        // gone.
        searchRunnable?.let {
            handler.removeCallbacks(it)
        }
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes back; any other item is taken as the refresh entry added in
        // onCreateOptionsMenu. Both branches return false.
        return if (item.itemId == android.R.id.home) {
            navigateBack()
            false
        } else {
            // Skipped while the overlay is up, which is from a LoadingState until the next result,
            // so refreshes do not stack on a running load.
            if (!isOverlayShown) {
                scrollListener?.resetState()
                binding.srRefresh.isRefreshing = false
                loadDrafts(true)
            }
            false
        }
    }

    override fun onStart() {
        super.onStart()
        BaseFragment.showActionBarTitle(this, getString(R.string.draft), null, 0)
    }

    /**
     * Stops the swipe spinner and shows the empty layout instead of the list when drafts has no
     * items. A full notify is used because the contents may have changed anywhere.
     */
    fun showDrafts() {
        binding.srRefresh.isRefreshing = false
        if (viewModel.drafts.size == 0) {
            binding.rvDraft.setVisibility(View.GONE)
            binding.llDraftEmpty.setVisibility(View.VISIBLE)
        } else {
            binding.rvDraft.setVisibility(View.VISIBLE)
            binding.llDraftEmpty.setVisibility(View.GONE)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onDraftClick(dao: DraftDomainDao) {
        // type selects the destination, and each branch formats dao.id into a deep-link string
        // resource. A type outside 1 to 6 does nothing.
        when (dao.type) {
            1 -> {
                BaseFragment.Companion.navigateWithLog(
                    this,
                    Uri.parse(
                        ValdevelApp.getApplicationInstance()
                            .getString(R.string.feature_tax_services_tax_report_draft, dao.id)
                    )
                )
            }

            2 -> {
                val uri = Uri.parse(
                    ValdevelApp.getApplicationInstance()
                        .getString(R.string.feature_tax_services_pbb_service_draft, dao.id)
                )
                NavHostFragment.findNavController(this).navigate(uri)
            }

            3 -> Navigator.openGarrodorDraft(this, dao.id)
            4 -> Navigator.openSmartgovDraft(this, dao.id)
            5 -> {
                val uri = Uri.parse(
                    ValdevelApp.getApplicationInstance()
                        .getString(R.string.feature_garrodor_draft_snapstruk, dao.id)
                )
                NavHostFragment.findNavController(this).navigate(uri)
            }

            6 -> {
                val uri = Uri.parse(
                    ValdevelApp.getApplicationInstance()
                        .getString(R.string.feature_tax_services_pbb_service_draft_gov, dao.id)
                )
                NavHostFragment.findNavController(this).navigate(uri)
            }
        }
    }


    /**
     * resetList is passed unchanged to searchDrafts along with the current search text.
     */
    fun loadDrafts(resetList: Boolean) {
        // Any load makes a queued search redundant, so it is cancelled before the new load starts.
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable!!)
        }
        val keyword = binding.etSearchDraft.text
        viewModel.executeUseCase { searchDrafts(keyword, viewModel, resetList) }
    }

    /**
     * Helpers that open a draft destination from only a fragment and an id. A null fragment makes
     * them do nothing.
     */
    companion object Navigator {
        fun openGarrodorDraft(fragment: Fragment?, id: Long) {
            fragment?.let {
                NavHostFragment.findNavController(it)
                    .navigate(
                        Uri.parse(
                            ValdevelApp.getApplicationInstance().getString(
                                R.string.feature_garrodor_draft,
                                *arrayOf<Any>(id)
                            )
                        )
                    )
            }
        }

        fun openSmartgovDraft(fragment: Fragment?, id: Long) {
            fragment?.let {
                NavHostFragment.findNavController(it)
                    .navigate(
                        Uri.parse(
                            ValdevelApp.getApplicationInstance().getString(
                                R.string.smartgov_lite_gov_feature_service_request_create_draft,
                                id
                            )
                        )
                    )
            }
        }
    }

    private class SearchRunnable(private val fragment: DraftFragment) : Runnable {
        override fun run() {
            // Runs on the main looper one second after the last keystroke. It reloads with
            // resetList true, using the search text as it is at that moment.
            fragment.searchRunnable?.let { fragment.handler.removeCallbacks(it) }
            fragment.loadDrafts(true)
        }
    }
}
