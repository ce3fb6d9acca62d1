/*
 * Shows a paged, refreshable notification list and opens the target of a tapped item. List loads
 * go through viewModel.executeUseCase with callNotificationCoroutine, and their progress arrives
 * in notificationsState, whose observer toggles the overlay and the empty view. Taps on items with
 * a link go through readNotificationCoroutine and detailState, which opens either the returned
 * link or a tax object page built from a verification message. Refreshes come from the swipe
 * gesture, the menu item and a broadcast receiver registered only between onResume and onPause,
 * and each goes through fetchNotifications and its overlay guard.
 */
package com.valdevel.feature_garrodor.ui.notif

import android.content.IntentFilter
import android.net.Uri
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.notification.HideProgressAction
import app.notification.MarkAsReadAction
import app.notification.ReloadNotificationAction
import app.notification.callNotificationCoroutine
import app.notification.readNotificationCoroutine
import app.adapter.NotificationAdapter
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.component_notif.NotificationBroadcastReceiver
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor_pemda.ui.notification.GovNotificationFragment
import databinding.FragmentNotificationBinding
import feature.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.paging.LoadMoreListener
import app.ui.paging.RecyclerHelperFactory
import app.prefs.PreferenceHelper
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import resource.R as ResourceR

open class NotificationFragment :
    BaseAppFragment(),
    NotificationBroadcastReceiver.OnPassDataListener,
    NotificationAdapter.NotificationListener {

    /**
     * Holds the notification list the adapter is built on, so list changes are shown by calling
     * adapter.notifyDataSetChanged.
     */
    val viewModel: NotificationViewModel by viewModel()

    private val binding by FragmentAutoClearedValueBinding(FragmentNotificationBinding::bind)

    private lateinit var adapter: NotificationAdapter

    /**
     * Kept so every refresh can reset paging before reloading from the start.
     */
    private var scrollListener: LoadMoreListener? = null

    /**
     * Set just before the read call so the detailState observer can check which notification was
     * opened.
     */
    var selectedNotification: NotificationDomainDao? = null

    /**
     * Non-null only between onResume and onPause.
     */
    private var receiver: NotificationBroadcastReceiver? = null

    override fun onInitialize() {
    }

    override fun onInitViews() {
        binding.tvTaskNotFoundTitle.text = getString(R.string.error_message_data_not_found)
        binding.tvTaskNotFoundSubtitle.text = null

        // The adapter gets viewModel.notifications directly, with this fragment as its tap
        // listener.
        adapter = NotificationAdapter(viewModel.notifications, this)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvTask.layoutManager = layoutManager
        binding.rvTask.adapter = adapter

        scrollListener = RecyclerHelperFactory.create(
            layoutManager,
            binding.rvTask,
            HideProgressAction(this)
        )

        // The first load passes refresh=false, while the swipe, menu and broadcast paths pass
        // true.
        fetchNotifications(false)

        binding.swipeRefresh.setOnRefreshListener {
            // Paging is reset first so the reload starts from the top of the list.
            scrollListener?.reset()
            binding.swipeRefresh.isRefreshing = false
            fetchNotifications(true)
        }
    }

    override fun getLayoutId() = R.layout.fragment_notification

    override fun onLoadData() {
        // Error and empty results also stop the overlay and redraw the list, so a failed load
        // falls back to the empty view when the list is empty.
        viewModel.notificationsState.observe(this) {
            when (it) {
                is LoadingState -> {
                    isOverlayShown = true
                    showNoticeView()
                }
                is SuccessState, is ErrorState, is EmptyState -> {
                    isOverlayShown = false
                    refreshListUi()
                    hideNoticeView()
                }
            }
        }

        viewModel.detailState.observe(this) { state ->
            when (state) {
                is LoadingState -> {
                    isOverlayShown = true
                    showNoticeView()
                }
                is SuccessState -> {
                    hideNoticeView()
                    adapter.notifyDataSetChanged()

                    // A notification whose title contains the sptpd_report string and whose
                    // description contains the verification string opens the tax object page
                    // instead of the link. String templates turn a null title or description into
                    // the text "null", so contains never sees null.
                    var wasHandled = false
                    selectedNotification?.let { notification ->
                        val title = "${notification.title}"
                        val message = "${notification.description}"
                        if (title.contains(getString(R.string.sptpd_report), ignoreCase = true) &&
                            message.contains(getString(R.string.verification), ignoreCase = true)
                        ) {
                            handleVerificationText(message)
                            wasHandled = true
                        }
                    }

                    // The view check skips navigation when the result arrives after the view is
                    // gone.
                    if (!wasHandled && view != null) {
                        openUri(true, Uri.parse(state.data.link))
                    }
                }
                is ErrorState -> {
                    hideNoticeView()
                    // The error offers MarkAsReadAction, so the user can retry the read call.
                    showError(state.error, MarkAsReadAction(this))
                }
                is EmptyState -> {
                    hideNoticeView()
                    showNoConnectionSheet(ReloadNotificationAction(this))
                }
            }
        }
    }

    fun fetchNotifications(refresh: Boolean) {
        // Skips the request while a load shows the overlay, so a swipe, menu tap or broadcast
        // cannot start a second concurrent fetch. The officer's screen lists the officer's
        // notifications.
        if (!isOverlayShown) {
            viewModel.executeUseCase {
                callNotificationCoroutine(refresh, viewModel, this is GovNotificationFragment)
            }
        }
    }

    /**
     * Only notifications with a link are marked read, and navigation then waits for detailState.
     * Without a link, only descriptions containing the verification string lead anywhere; every
     * other tap does nothing.
     */
    override fun onNotificationClicked(notification: NotificationDomainDao) {
        if (!TextUtils.isEmpty(notification.link)) {
            selectedNotification = notification
            viewModel.executeUseCase { readNotificationCoroutine(notification, viewModel) }
        } else {
            val message = notification.description
            if (message != null && !TextUtils.isEmpty(message) && message.contains(
                    getString(R.string.verification),
                    ignoreCase = true
                )
            ) {
                handleVerificationText(message)
            }
        }
    }

    private fun refreshListUi() {
        binding.swipeRefresh.isRefreshing = false
        // Clears the stored notification count each time a load finishes, whatever its result.
        PreferenceHelper.removeDefault(ValdevelApp.notificationCountKey)
        adapter.notifyDataSetChanged()
        if (viewModel.notifications.size == 0) {
            binding.rvTask.visibility = View.GONE
            binding.llTaskNotFound.visibility = View.VISIBLE
        } else {
            binding.rvTask.visibility = View.VISIBLE
            binding.llTaskNotFound.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(getString(R.string.refresh))
            .setTitle(getString(R.string.refresh))
            .setIcon(R.drawable.ic_refresh_primary)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * Any item other than home is treated as the refresh item added in onCreateOptionsMenu.
     * Returns false in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
        } else {
            if (!isOverlayShown) {
                scrollListener?.reset()
                binding.swipeRefresh.isRefreshing = false
                fetchNotifications(true)
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(R.string.notification), null, BaseActivity.MODE_BLACK)
        notifyActivity(BaseActivity.FLAG_LIGHT_STATUS_BAR)
    }

    override fun onResume() {
        super.onResume()
        // A new receiver is created on every resume and unregistered in onPause, so broadcasts
        // only trigger refreshes while the fragment is resumed.
        receiver = NotificationBroadcastReceiver().apply {
            listener = this@NotificationFragment
        }
        requireContext().registerReceiver(
            receiver,
            IntentFilter(getString(R.string.notification_broadcast_receiver))
        )
    }

    override fun onPause() {
        receiver?.let { requireContext().unregisterReceiver(it) }
        receiver = null
        super.onPause()
    }

    /**
     * The broadcast payload is ignored; any matching broadcast just reloads from the start.
     */
    override fun onPassData(message: String?) {
        fetchNotifications(true)
    }

    override fun onDestroyView() {
        // Usually receiver is already null after onPause. The catch covers unregistering a
        // receiver that is no longer registered.
        try {
            receiver?.let { requireContext().unregisterReceiver(it) }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        viewModel.clearUseCase()
        super.onDestroyView()
    }

    /**
     * Takes the text between the first "nomor" and the following "telah" as the tax object number.
     * For example, "... nomor 12345 telah ..." gives "12345". Both keywords match
     * case-sensitively, unlike the earlier checks. If either keyword is missing, or the extracted
     * text is empty, nothing opens.
     */
    private fun handleVerificationText(message: String) {
        val keyword = "nomor"
        val keywordAfter = "telah"
        var textAfterNomorRequest: String? = null
        if (message.contains(keyword) && message.contains(keywordAfter)) {
            try {
                textAfterNomorRequest = message.split(keyword)[1].split(keywordAfter)[0].trim()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (!TextUtils.isEmpty(textAfterNomorRequest) && view != null) {
            openUri(
                false,
                Uri.parse(
                    requireContext().getString(
                        ResourceR.string.feature_tax_object_detail_taxobject_non_pbb,
                        textAfterNomorRequest
                    )
                )
            )
        }
    }
}
