/*
 * Shows reminders in a RecyclerView whose adapter wraps the view model's own reminders list, so
 * the view redraws only through notifyDataSetChanged. Tapping an item opens the detail screen with
 * that reminder, and the new-post button opens it with null. A load starts when the views are set
 * up, on pull-to-refresh, when the empty image is tapped, and when a result keyed by pass_data
 * arrives. Each load observes reminderListState and then runs callData. The loading state shows
 * the overlay and the notice view; every other state redraws the list or the empty placeholder.
 */
package com.valdevel.feature_garrodor_pemda.ui.smartgov.reminder_solmedor

import androidx.recyclerview.widget.LinearLayoutManager
import app.list.adapter.ReminderAdapter
import app.reminder.listeners.callData
import app.resources.AppStringRes
import app.resources.DrawableIds
import app.resources.LayoutRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.feature_garrodor_pemda.databinding.FragmentReminderSolmedorBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReminderSolmeDorFragment : BaseAppFragment() {

    private val viewModel: ReminderSolmeDorViewModel by viewModel()

    private val binding by FragmentAutoClearedValueBinding(FragmentReminderSolmedorBinding::bind)

    /**
     * Assigned in onInitViews, and updateListState reads it, so a state that arrived before
     * onInitViews would throw.
     */
    lateinit var adapter: ReminderAdapter

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_reminder_solmedor
    }

    override fun onLoadData() {

    }

    override fun onInitViews() {
        // Passes the list instance itself rather than a copy, so whatever callData puts into
        // viewModel.reminders appears once the adapter is notified.
        adapter = ReminderAdapter(viewModel.reminders) { _, data ->
            // detail
            DetailReminderSolmeDorFragment.openDetail(
                this@ReminderSolmeDorFragment, data
            )
        }
        val linearLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvReminder.layoutManager = linearLayoutManager
        binding.rvReminder.adapter = adapter
        loadReminders()
        // the root view is the SwipeRefreshLayout
        binding.root.setOnRefreshListener {
            loadReminders()
        }
    }

    override fun setupListeners() {
        binding.ivEmpty.onClick {
            loadReminders()
        }
        binding.btnNewPost.onClick {
            // add reminder
            DetailReminderSolmeDorFragment.openDetail(this,
                null
            )
        }
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(
            getString(AppStringRes.reminder_solmedor),
            getString(AppStringRes.reminder_solmedor_detail),
            0
        )
    }

    override fun onEachStart() {
        super.onEachStart()
        // A null result becomes the text "null" through the concatenation, so it never equals the
        // key and does not reload.
        observeResult(getString(AppStringRes.pass_data)) { data: String? ->
            val key = "" + data
            if (key == getString(AppStringRes.pass_data)) {
                loadReminders()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadReminders() {
        // The success, error and empty states share the same handling, and the list size alone
        // decides what is shown.
        viewModel.reminderListState.observe(this, { state ->
            // check state
            when (state) {
                is LoadingState -> {
                    isOverlayShown = true
                    showNoticeView()
                }
                is SuccessState -> {
                    updateListState()
                    hideNoticeView()
                    isOverlayShown = false
                }
                is ErrorState -> {
                    updateListState()
                    hideNoticeView()
                    isOverlayShown = false
                }
                is EmptyState -> {
                    updateListState()
                    hideNoticeView()
                    isOverlayShown = false
                }
            }
        })
        // callData is given the view model, and state changes it posts reach the observer
        // registered just above.
        viewModel.executeUseCase { callData(viewModel) }
    }

    private fun updateListState() {
        // Reads the list size rather than the state, so an error that leaves earlier items in the
        // list still shows them.
        val itemCount = viewModel.reminders.size
        if (itemCount == 0) {
            binding.rvReminder.setGone()
            binding.llEmpty.setVisible()
            binding.ivEmpty.setImageResource(DrawableIds.img_action_not_found)
            binding.tvEmptyTitle.text = getString(AppStringRes.error_message_data_is_empty)
            // Clears any detail text so that only the empty title is shown.
            binding.tvEmptyDetail.text = null
        } else {
            binding.rvReminder.setVisible()
            binding.llEmpty.setGone()
        }
        adapter.notifyDataSetChanged()
        // Stops the pull-to-refresh spinner in every state except loading.
        binding.root.isRefreshing = false
    }

    override fun onInitialize() {
    }

}
