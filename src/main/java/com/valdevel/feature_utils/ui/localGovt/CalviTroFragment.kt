/*
 * Lets the user pick a local government from a searchable list and returns the choice to the
 * previous screen. The query argument, or AppConfig.defaultQuery when that argument is empty,
 * drives a fetch through CalviTroFetchCoroutine on the view model. The view model's loadingState
 * then drives the screen: it shows a notice while loading and rebuilds the list for every other
 * state. The list, the search box and the empty layout are all drawn from the view model's
 * allDomains and filteredDomains. Refreshing from the menu or with a swipe clears the search and
 * fetches again.
 */
package com.valdevel.feature_utils.ui.localGovt

import app.draft.FragmentEnterKeyListener
import app.listeners.DialogActionHandler
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SelectionLog
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_utils.R
import com.valdevel.feature_utils.databinding.FragmentLocalGovtBinding
import config.AppConfig
import app.blog.list.LocalGovtAdapter as CalviTroAdapter
import app.ui.paging.RecyclerHelperFactory
import app.calvitro.ui.CalviTroFetchCoroutine
import app.calvitro.ui.CalviTroSearchRunnable
import app.calvitro.ui.CalviTroTextWatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState

@Suppress("DEPRECATED_IDENTITY_EQUALS")
class CalviTroFragment : BaseAppFragment(), CalviTroAdapter.LocalGovtAdapterListener {

    val binding by FragmentAutoClearedValueBinding(FragmentLocalGovtBinding::bind)
    val viewModel: CalviTroViewModel by viewModel()

    /**
     * Main-thread handler; onDestroyView removes any Runnable held in pendingTask from it.
     */
    val handler = Handler(Looper.getMainLooper())
    var pendingTask: Runnable? = null
    /**
     * Every fetch is given this value, not the search box text.
     */
    private var searchQuery: String = AppConfig.defaultQuery
    /**
     * Replaced with a new adapter each time the list is shown.
     */
    private var adapter: CalviTroAdapter? = null

    override fun onInitialize() {
        val query = requireArguments().getString(getString(R.string.pass_data))
        // A null or empty argument falls back to the default query.
        searchQuery = if (TextUtils.isEmpty(query)) {
            AppConfig.defaultQuery
        } else {
            query!!
        }
    }

    override fun onInitViews() {
        // The text watcher and the key listener (code 5) both receive this fragment. The first
        // fetch passes false, while later refreshes and retries pass true.
        binding.searchInput.addTextChangedListener(CalviTroTextWatcher(this))
        binding.searchInput.setOnKeyListener(FragmentEnterKeyListener(this, 5))
        viewModel.executeUseCase { CalviTroFetchCoroutine(viewModel, false, searchQuery)() }
        binding.swipeRefresh.setOnRefreshListener { resetAndReload() }
    }

    override fun setupListeners() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_local_govt
    }

    override fun onLoadData() {
        // LoadingState shows the notice view. Success, error and empty states all re-enable swipe
        // refresh, rebuild the list and hide the notice.
        viewModel.loadingState.observe(this, Observer { viewState ->
            if (viewState is LoadingState) {
                showNoticeView()
            } else if (viewState is SuccessState) {
                binding.swipeRefresh.isEnabled = true
                showCalviTroList()
                hideNoticeView()
            } else if (viewState is ErrorState) {
                binding.swipeRefresh.isEnabled = true
                showCalviTroList()
                hideNoticeView()
            } else if (viewState is EmptyState) {
                binding.swipeRefresh.isEnabled = true
                showCalviTroList()
                hideNoticeView()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds a single refresh item; onOptionsItemSelected treats any item other than home as
        // this one.
        menu.add(getString(R.string.refresh))
                .setTitle(getString(R.string.refresh))
                .setIcon(R.drawable.ic_refresh_primary)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onDestroyView() {
        if (null != pendingTask)
            handler.removeCallbacks(pendingTask!!)

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() != android.R.id.home) {
            resetAndReload()
        } else {
            navigateBack()
        }
        // Returns false on both paths.
        return false
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(R.string.local_gov), null, BaseActivity.MODE_BLACK)
    }

    override fun onGovtClick(dao: LocalGovtDomainDao) {
        // An item whose id and kabupatenKotaId are both -1 opens the submit dialog and stays on
        // this screen. Any other item is returned as JSON under the pass_data key, and the screen
        // closes.
        if (dao.id == -1 && dao.kabupatenKotaId == -1) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(getString(R.string.local_gov_not_found))
            builder.setMessage(getString(R.string.local_gov_not_found_desc))
            builder.setCancelable(true)
            builder.setNegativeButton(getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton(getString(R.string.submit), DialogActionHandler(7, builder, this))
            val dialog = builder.create()
            // Touching outside the dialog does not close it, but it remains cancelable by other
            // means.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } else {
            val key = getString(R.string.pass_data)
            // The chosen item is serialized with the shared Gson instance and set as the result
            // before navigateBack closes the screen.
            setResult(ValdevelApp.gson.toJson(dao), key)
            navigateBack()
        }
    }

    private fun resetAndReload() {
        // Does nothing while isNoticeVisible is true.
        if (!isNoticeVisible) {
            // Clearing the search box also notifies the text watcher added in onInitViews.
            binding.searchInput.setText(null as CharSequence?)
            binding.swipeRefresh.isRefreshing = false
            // Swipe refresh stays disabled until the observer in onLoadData receives a non-loading
            // state and turns it back on.
            binding.swipeRefresh.isEnabled = false
            viewModel.executeUseCase { CalviTroFetchCoroutine(viewModel, true, searchQuery)() }
        }
    }

    fun showCalviTroList() {
        binding.swipeRefresh.isRefreshing = false
        RecyclerHelperFactory.hideKeyboard(binding.searchInput)

        val allDao = viewModel.allDomains
        val filDao = viewModel.filteredDomains
        // The search box appears only when more than 10 domains are loaded in total, whatever the
        // filtered count: 11 shows it, 10 hides it.
        if (viewModel.allDomains.size > 10) {
            binding.searchInput.visibility = View.VISIBLE
        } else {
            binding.searchInput.visibility = View.GONE
        }

        // A fresh adapter over the filtered list, and a new layout manager, are set on every call.
        adapter = CalviTroAdapter(this, filDao)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.calviTroList.layoutManager = linearLayoutManager
        binding.calviTroList.setAdapter(adapter)
        adapter?.notifyDataSetChanged()

        // An empty filtered list first shows a generic not-found message, whose button fetches
        // again with the stored query.
        if (filDao.size == 0) {
            binding.button.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
            binding.calviTroList.visibility = View.GONE
            binding.emptyImage.setImageResource(R.drawable.img_action_not_found)
            binding.emptyTitle.text = getString(R.string.error_message_data_not_found)
            binding.emptyDetail.text = getString(R.string.please_try_again)
            binding.button.text = getString(R.string.try_again)
            binding.button.visibility = View.VISIBLE
            binding.button.setOnClickListener { view ->
                if (view.context != null) {
                    // The tap is logged only when the view has a context.
                    SelectionLog.logSelection(view, ValdevelApp.Companion, view)
                }
                viewModel.executeUseCase { CalviTroFetchCoroutine(viewModel, true, searchQuery)() }
            }
            // Data exists but the search found nothing: offer to submit a new local government
            if (allDao.size > 0 && !TextUtils.isEmpty(binding.searchInput.text)) {
                binding.emptyImage.setImageResource(R.drawable.img_action_find_location)
                binding.emptyTitle.text = getString(R.string.local_gov_not_found)
                binding.emptyDetail.text = getString(R.string.local_gov_not_found_desc)
                binding.button.text = getString(R.string.submit_now)
                binding.button.visibility = View.VISIBLE
                // This listener replaces the retry listener set above, so the button opens the
                // external request form instead of fetching.
                binding.button.setOnClickListener { view ->
                    if (view.context != null) {
                        SelectionLog.logSelection(view, ValdevelApp.Companion, view)
                    }
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://forms.example/local-gov-request")
                    startActivity(intent)
                }
            }
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.calviTroList.visibility = View.VISIBLE
        }

        // Focus returns to the search box and the cursor moves after the last character, so typing
        // carries on from the end of the text.
        binding.searchInput.requestFocus()
        binding.searchInput.isFocusable = true
        if (!TextUtils.isEmpty(binding.searchInput.text)) {
            binding.searchInput.setSelection(binding.searchInput.text.length)
        }
    }
}
