/*
 * Lets the user pick a local government area, stores it in preferences and then opens the home
 * screen. fetchLocalGovs starts a load through the view model and routes each ViewState to
 * handleCalviTroState, which calls showLocalGovs. When singleAppId differs from multipleAppId, the
 * area matching singleAppId is chosen without showing a list. Otherwise a searchable, filtered
 * list is shown. The saved JSON under "SELECTED_AREA" is read again by onStart, onInitViews and
 * navigateBack to set the title, the header and the back behaviour.
 */
package com.valdevel.feature_utils.ui.localGovt

import app.draft.FragmentEnterKeyListener
import app.listeners.DialogActionHandler
import app.blog.list.LocalGovtAdapter
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import api.Endpoints
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.ErrorStringResources
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import app.binding3.CalviTroListBinding
import app.ui.paging.RecyclerHelperFactory
import app.calvitro.ui.CalviTroFetchCoroutine
import app.calvitro.ui.SelectMainClickListener
import app.calvitro.ui.SelectMainFormClickListener
import app.calvitro.ui.SelectMainSearchRunnable
import app.calvitro.ui.SelectMainTextWatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.PreferenceHelper
import app.resources6.DrawableIds
import app.resources6.ResourceLayouts
import app.resources6.ResourceStrings

class SelectMainCalviTroFragment : BaseAppFragment(),
    LocalGovtAdapter.LocalGovtAdapterListener {

    val viewModel: CalviTroViewModel by viewModel()
    val mainHandler11: Handler = Handler(
        Looper.getMainLooper(),
    )

    /**
     * Constant passed unchanged to every fetch coroutine this fragment starts.
     */
    private val searchQuery: String = Endpoints.SEARCH_SEGMENTED_CONTROL
    val binding: CalviTroListBinding by FragmentAutoClearedValueBinding(CalviTroListBinding::bind)
    var pendingRunnable: Runnable? = null
    /**
     * Replaced with a new adapter on each render, so it always wraps the view model's current
     * filtered list.
     */
    private var adapter: LocalGovtAdapter? = null
    private var selectedDomain: LocalGovtDomainDao? = null

    /**
     * Called with false from onInitViews and with true from retrySearch; isRefresh is only
     * forwarded to the coroutine.
     */
    fun fetchLocalGovs(isRefresh: Boolean) {

        // The fragment is the lifecycle owner, so state updates reach handleCalviTroState only
        // while it is active.
        viewModel.loadingState.observe(this, ::handleCalviTroState)
        viewModel.executeUseCase {
            CalviTroFetchCoroutine(viewModel, isRefresh, searchQuery)()
        }
    }

    /**
     * Loading shows the notice view; success, error and empty states all render the same way from
     * the view model's lists and turn swipe refresh back on after retrySearch disabled it.
     */
    private fun handleCalviTroState(state: ViewState<*>) {
        when (state) {
            is LoadingState -> showNoticeView()
            is SuccessState -> {
                showLocalGovs()
                binding.swipeRefresh.isEnabled = true
                hideNoticeView()
            }
            is ErrorState -> {
                binding.swipeRefresh.isEnabled = true
                showLocalGovs()
                hideNoticeView()
            }
            is EmptyState -> {
                binding.swipeRefresh.isEnabled = true
                showLocalGovs()
                hideNoticeView()
            }
        }
    }

    private fun showLocalGovs() {

        // Stops the refresh spinner whatever the outcome, so a pull-to-refresh never stays
        // spinning after a result.
        binding.swipeRefresh.isRefreshing = false

        // A single-region build selects its own region without showing the list
        if (ValdevelApp.prefHelper.singleAppId != ValdevelApp.prefHelper.multipleAppId) {

            var selectedDomain: LocalGovtDomainDao? = null

            // The scan keeps the last match, so if several domains share singleAppId the final one
            // in the list is chosen.
            for (i in viewModel.allDomains) {

                if (i.kabupatenKotaId ==
                    ValdevelApp.prefHelper.singleAppId
                ) {

                    selectedDomain = i
                }
            }

            when (selectedDomain) {
                // No domain matches this build's id, so the user is told and sent to the login
                // route instead of seeing a list.
                null -> {
                    val message = getString(ResourceStrings.sorry_cant_access_this_app)

                    // Show a toast with the message
                    Toast.makeText(
                        ValdevelApp.applicationInstance,
                        message,
                        Toast.LENGTH_SHORT,
                    ).show()

                    loadFileUri(getString(ErrorStringResources.feature_user_login))
                }

                else -> saveSelectedArea(selectedDomain)
            }
        } else {

            RecyclerHelperFactory.setup(
                binding.searchInput,
            )

            // The full list decides which empty message appears; only the filtered list is
            // displayed.
            val fullList: List<LocalGovtDomainDao> = viewModel.allDomains
            val trimmedList: List<LocalGovtDomainDao> = viewModel.filteredDomains
            adapter = LocalGovtAdapter(this, trimmedList)

            val linearLayoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false,
            )
            binding.calviTroList.layoutManager =
                linearLayoutManager
            binding.calviTroList.adapter =
                adapter
            adapter!!.notifyDataSetChanged()

            // With no visible rows, the list is swapped for the empty layout, which offers retry
            // by default.
            if (trimmedList.size == 0) {

                binding.button.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
                binding.calviTroList.visibility = View.GONE
                binding.emptyImage.setImageResource(DrawableIds.img_action_not_found)
                binding.emptyTitle.text =
                    getString(ResourceStrings.error_message_data_not_found)
                binding.emptyDetail.text =
                    getString(ResourceStrings.please_try_again)
                binding.button.text = getString(ResourceStrings.try_again)
                binding.button.visibility = View.VISIBLE
                binding.button.setOnClickListener(
                    SelectMainClickListener(
                        binding.button,
                        this,
                    ),
                )

                // An empty result caused by the search text is treated as "area not found" rather
                // than "no data". Example: 10 domains, query "xyz" matches none, so the
                // find-location image and a submit button appear; with 0 domains it stays on "try
                // again".
                if (fullList.size > 0 && !TextUtils.isEmpty(
                        binding.searchInput.text,
                    )
                ) {
                    binding.emptyImage.setImageResource(DrawableIds.img_action_find_location)
                    binding.emptyTitle.text =
                        getString(ResourceStrings.local_gov_not_found)
                    binding.emptyDetail.text =
                        getString(ResourceStrings.local_gov_not_found_desc)
                    binding.button.text =
                        getString(ResourceStrings.submit_now)
                    binding.button.visibility = View.VISIBLE
                    binding.button.setOnClickListener(
                        SelectMainFormClickListener(
                            binding.button,
                            this,
                        ),
                    )
                }
            } else {

                binding.emptyLayout.visibility = View.GONE
                binding.calviTroList.visibility = View.VISIBLE
            }

            // Keeps the search box focused after each render and puts the cursor after any
            // existing text so typing continues the query.
            binding.searchInput.requestFocus()
            binding.searchInput.isFocusable = true
            if (!TextUtils.isEmpty(binding.searchInput.text)) {
                binding.searchInput.setSelection(binding.searchInput.text.length)
            }
        }
    }

    private fun retrySearch() {

        // Ignored while the base class reports a notice as visible, so a load that is still
        // showing its notice is not restarted.
        if (!isNoticeVisible) {
            // Clears the query so the reload is not filtered by old text, and disables swipe
            // refresh until the next state re-enables it.
            binding.searchInput.setText(null)
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = false

            fetchLocalGovs(true)
        }
    }

    override fun getLayoutId(): Int {
        return ResourceLayouts.fragment_local_govt
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // The item gets no explicit id; onOptionsItemSelected sends every non-home item to
        // retrySearch, and that is how it triggers a refresh.
        menu.add(getString(ResourceStrings.refresh)).setTitle(
            getString(ResourceStrings.refresh),
        ).setIcon(DrawableIds.ic_refresh_primary)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onDestroyView() {
        // Drops any runnable still queued on the main handler so it cannot touch the binding after
        // the view is gone.
        if (pendingRunnable != null) {
            mainHandler11.removeCallbacks(pendingRunnable!!)
        }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateBack()
            else -> retrySearch()
        }
        // Returns false even after handling, so other menu handlers still get the event.
        return false
    }

    override fun onInitialize() {}

    override fun onStart() {

        // A value that fails to parse is treated the same as no saved area.
        val selectedArea = PreferenceHelper.getString("SELECTED_AREA")
        selectedDomain = if (!TextUtils.isEmpty(selectedArea)) {
            try {
                ValdevelApp.gson.fromJson(selectedArea, LocalGovtDomainDao::class.java) as LocalGovtDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        super.onStart()
        var title: String? = null

        // A title is shown only in a multi-area build that already has an area saved, meaning the
        // user is changing it; otherwise the title stays null.
        if (ValdevelApp.prefHelper.singleAppId ==
            ValdevelApp.prefHelper.multipleAppId
        ) {
            if (selectedDomain != null) {
                title = getString(ResourceStrings.change_local_gov)
            }
        }
        configureActionBar(
            title,
            null,
            BaseActivity.MODE_BLACK,
            0f,
            true,
        )
    }

    /**
     * Re-reads the preference rather than using selectedDomain, so an area saved since onStart
     * counts too.
     */
    override fun navigateBack() {

        val selectedArea = PreferenceHelper.getString("SELECTED_AREA")
        val savedDomain: LocalGovtDomainDao? = if (!TextUtils.isEmpty(selectedArea)) {
            try {
                ValdevelApp.gson.fromJson(selectedArea, LocalGovtDomainDao::class.java) as LocalGovtDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        // Without a saved area there is nothing to return to, so back goes through the exit
        // handling instead of popping the screen.
        if (savedDomain == null) {
            handleBackPressToExit()
        } else {
            super.navigateBack()
        }
    }

    override fun onInitViews() {
        // INVISIBLE rather than GONE hides the refresh container in single-area builds while
        // keeping its place in the layout.
        if (ValdevelApp.prefHelper.singleAppId != ValdevelApp.prefHelper.multipleAppId) {
            binding.swipeRefresh.visibility = View.INVISIBLE
        }

        // The header appears only when selectedDomain, set in onStart, is null, that is, when no
        // area has been chosen yet.
        if (selectedDomain == null) {
            binding.headerLayout.visibility = View.VISIBLE
        } else {

            binding.headerLayout.visibility = View.GONE
        }
        binding.searchInput.addTextChangedListener(
            SelectMainTextWatcher(this),
        )
        binding.searchInput.setOnKeyListener(
            FragmentEnterKeyListener(
                this,
                6,
            ),
        )
        binding.swipeRefresh.setOnRefreshListener {
            retrySearch()
        }
        // Initial load is not a refresh; later loads from swipe or the menu pass true.
        fetchLocalGovs(false)
    }

    override fun setupListeners() {}
    override fun onLoadData() {}

    override fun onGovtClick(localGovtDomainDao: LocalGovtDomainDao) {

        // An entry with both ids set to -1 is treated as a placeholder, not a real area; it opens
        // the not-found dialog instead of being saved.
        if (localGovtDomainDao.id == -1 &&
            localGovtDomainDao.kabupatenKotaId == -1
        ) {
            val builder2 =
                AlertDialog.Builder(requireContext())
            builder2.setTitle(getString(ResourceStrings.local_gov_not_found))
            builder2.setMessage(getString(ResourceStrings.local_gov_not_found_desc))
            builder2.setCancelable(true)
            builder2.setNegativeButton(
                getString(ResourceStrings.close),
                { dialog, _ -> dialog.dismiss() },
            )
            builder2.setPositiveButton(
                getString(ResourceStrings.submit),
                DialogActionHandler(8, builder2, this),
            )
            val alert2 = builder2.create()
            // Taps outside do not close the dialog, but the back key still can because it is
            // cancelable.
            alert2.setCanceledOnTouchOutside(false)
            alert2.show()
        } else {
            saveSelectedArea(localGovtDomainDao)
        }
    }

    /**
     * Used both for a tap in the list and for the automatic single-area pick.
     */
    private fun saveSelectedArea(localGovtDomainDao: LocalGovtDomainDao) {

        // Removes every preference under this prefix before the new area is stored, so those
        // entries do not carry over to the new area.
        PreferenceHelper.removeWithPrefix("/ticket-categories")

        PreferenceHelper.putString2(
            "SELECTED_AREA",
            ValdevelApp.gson.toJson(localGovtDomainDao),
        )

        val homeUri = Uri.parse(getString(ResourceStrings.feature_home))
        // Navigation happens only while the view exists, so a save that comes after the view is
        // destroyed just stores the value.
        if (view != null) {
            navigateTo(true, homeUri)
        }
    }
}
