/*
 * Shows the user's request tickets in a searchable, pull-to-refresh list backed by the view
 * model's shared tickets list. onInitViews wires the views and starts a first search. Typing,
 * swipe-refresh, the menu item and the Enter key each start another search. onLoadData observes
 * ticketState: loading sets isOverlayShown, which blocks typed and menu searches, and every other
 * state refreshes the adapter and toggles the empty view. A pending delayed search is cancelled in
 * onDestroyView.
 */
package com.valdevel.feature_garrodor.ui.myrequest

import app.draft.FragmentEnterKeyListener
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TicketListAdapter
import app.area.AreaUtils
import app.binding2.SearchListBinding
import app.res.ids.DrawableIds
import app.res.ids.LayoutIds
import app.res.ids.StringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.ui.paging.LoadMoreListener
import paging.create
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import org.koin.androidx.viewmodel.ext.android.getViewModel
import d9.LoadingStopper
import d9.searchTickets

class MyRequestFragment : BaseAppFragment(), TicketListAdapter.OnTicketClickListener {
    var adapter: TicketListAdapter? = null
    var pagination: LoadMoreListener? = null
    val binding: SearchListBinding by FragmentAutoClearedValueBinding(
        MyRequestBindingFactory.Companion::invoke
    )
    val viewModel: MyRequestViewModel by lazy { getViewModel<MyRequestViewModel>() }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the single debounced search so a later keystroke, performSearch or onDestroyView can
     * cancel it. It stays null until the first keystroke.
     */
    private var pendingSearch: Runnable? = null

    override fun onInitialize() {}
    override fun onInitViews() {
        (binding.emptyState.emptyIcon as ImageView).setImageResource(DrawableIds.img_action_empty)
        binding.emptyState.titleText.text = getString(StringRes.error_message_data_not_found)
        binding.emptyState.detailText.text = getString(StringRes.request_service_is_empty)

        // The adapter gets the view model's list itself, so updateList only has to call
        // notifyDataSetChanged after that list changes.
        adapter = TicketListAdapter(this, viewModel.tickets)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        pagination = layoutManager.create(binding.recyclerView, LoadingStopper(this))

        binding.searchField.requestFocus()
        // The first load uses the default non-full search, as does swipe-refresh.
        performSearch()

        binding.refreshLayout.setOnRefreshListener {
            performSearch()
        }

        val activity = activity as BaseAppActivity?
        if (activity!!.fab != null) activity.fab!!.tag = getString(StringRes.create_request)
        setFabVisibility(View.VISIBLE)

        binding.searchField.hint = getString(StringRes.input_ticket_desc)

        // Add TextWatcher to the search field
        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keystrokes during loading schedule nothing, so a search is not queued behind one
                // already running.
                if (!isOverlayShown) {
                    pendingSearch?.let {
                        handler.removeCallbacks(it)
                    }

                    // Each keystroke cancels the previous Runnable and posts a new one, so only
                    // the last change triggers a search. For example, keystrokes at 0 ms and 1000
                    // ms give one full search at 4000 ms.
                    pendingSearch = Runnable {
                        pendingSearch?.let { it1 ->
                            handler.removeCallbacks(
                                it1
                            )
                        }
                        performSearch(true)
                    }

                    // Delay the search by 3 seconds
                    handler.postDelayed(pendingSearch!!, 3000)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.searchField.setOnKeyListener(FragmentEnterKeyListener(this, 2))
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_myrequest
    }

    override fun onLoadData() {
        // The observer is bound to this fragment's lifecycle. Success, error and empty states are
        // all handled the same way.
        viewModel.ticketState.observe(this, { state ->
            when (state) {
                is LoadingState<*> -> {
                    isOverlayShown = true
                    // The notice view appears only when no rows are loaded yet, so a reload keeps
                    // the existing rows visible.
                    if (viewModel.tickets.size == 0)
                        showNoticeView()
                }

                is SuccessState<*> -> {
                    hideNoticeView()
                    isOverlayShown = false
                    updateList()
                }

                is ErrorState<*> -> {
                    hideNoticeView()
                    isOverlayShown = false
                    updateList()
                }

                is EmptyState<*> -> {
                    hideNoticeView()
                    isOverlayShown = false
                    updateList()
                }
            }
        })
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(getString(StringRes.refresh)).setTitle(getString(StringRes.refresh))
            .setIcon(DrawableIds.ic_refresh)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onDestroyView() {
        // The delayed search is removed before the view is torn down, because it reads
        // binding.searchField when it runs.
        pendingSearch?.let {
            handler.removeCallbacks(it)
        }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateBack()
            else -> if (!isOverlayShown) {
                pagination?.reset()
                binding.refreshLayout.isRefreshing = false
                performSearch(true)
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(StringRes.history))
    }

    override fun onTicketClick(ticket: TicketDomainDao) {
        openTicketDetail(this, ticket.ticketId)
    }

    override fun onRetakeRequested() {
        // The create-request deep link is chosen by region, and both templates are formatted with
        // the service string.
        view?.let { openDeepLink(true, Uri.parse(getString(if (AreaUtils.isBogorRegion()) StringRes.feature_garrodor_bogor_create_request_services else StringRes.feature_garrodor_create_request_services, getString(StringRes.service)))) }
    }


    /**
     * isFullSearch is true for debounced typing and the menu refresh. It is false for the first
     * load and swipe-refresh.
     */
    fun performSearch(isFullSearch: Boolean = false) {
        // Cancel the scheduled search if the user is still typing
        pendingSearch?.let {
            handler.removeCallbacks(it)
        }
        // The current search text and the flag are handed to searchTickets together with the view
        // model, which owns the list and state the result feeds.
        viewModel.executeUseCase {
            searchTickets(
                viewModel,
                binding.searchField.text,
                isFullSearch
            )
        }
    }


    fun updateList() {
        binding.refreshLayout.isRefreshing = false
        // adapter is set in onInitViews, so this must not run before that.
        adapter!!.notifyDataSetChanged()

        // An empty list swaps the RecyclerView for the empty-state container set up in
        // onInitViews.
        if (viewModel.tickets.size == 0) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyState.emptyContainer.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyState.emptyContainer.visibility = View.GONE
        }
    }

    companion object {

        @JvmStatic
        fun openTicketDetail(fragment: Fragment?, ticketId: Int) {
            // A null fragment is ignored. Otherwise the detail deep link is built with the ticket
            // ID and navigated with logging.
            if (fragment != null) {
                BaseFragment.navigateWithLog(
                    fragment,
                    Uri.parse(
                        ValdevelApp.getInstance().getString(
                            StringRes.feature_garrodor_detail,
                            ticketId
                        )
                    )
                )
            }
        }
    }
}
