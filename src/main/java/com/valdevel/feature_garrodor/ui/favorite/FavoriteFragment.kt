/*
 * Shows the user's favorites in a vertical list and opens a favorite's URL when one is tapped.
 * onInitViews builds the adapter over the view model's favorites and starts a search job.
 * onLoadData observes favoritesState to toggle the loading overlay and redraw. A tap starts a
 * fetch job whose states arrive on singleEvent and go to handleFavoriteState. Both observers use
 * the fragment as lifecycle owner.
 */
package com.valdevel.feature_garrodor.ui.favorite

import app.adapter.FavoriteListAdapter
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdevel.component_base_feature.BaseAppFragment
import app.resources4.EmptyState
import app.resources4.ErrorState
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.domain_common.data.FavoriteDomainDao
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentFavoriteBinding
import app.garrodor.favorite.FavoriteSearchAction
import app.garrodor.favorite.FetchFavoritesJob
import app.garrodor.favorite.SearchFavoritesJob
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.paging.RecyclerHelperFactory

class FavoriteFragment : BaseAppFragment(),
    FavoriteListAdapter.FavoriteActionListener {
    private val binding by FragmentAutoClearedValueBinding(FragmentFavoriteBinding::bind)
    /**
     * Obtained lazily through Koin, so the same view model instance is kept across configuration
     * changes of this fragment.
     */
    val viewModel: FavoriteViewModel by viewModel()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in onInitViews; updateUi reads it, so calling updateUi before onInitViews would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var adapter: FavoriteListAdapter

    override fun getLayoutId(): Int = R.layout.fragment_favorite

    override fun onInitialize() {
    }

    override fun onInitViews() {
        // The fragment itself is the action listener, so taps reach onFavoriteClick.
        adapter = FavoriteListAdapter(this, viewModel.favorites)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.rvFavorite.layoutManager = linearLayoutManager
        binding.rvFavorite.adapter = adapter

        RecyclerHelperFactory.attachScrollListener(linearLayoutManager, binding.rvFavorite, FavoriteSearchAction(this))
        // Runs only after the adapter is assigned, because updateUi, which the state observers
        // call, uses the adapter.
        viewModel.executeUseCase(SearchFavoritesJob(viewModel))
    }

    override fun onLoadData() {
        // Success, error and empty all end in updateUi, which picks the list or the empty layout
        // from the size of favorites, not from the state.
        viewModel.favoritesState.observe(this, Observer {
            when (it) {
                is LoadingState -> {
                    isOverlayShown = true
                    // With items already loaded, the notice view is not shown, so a reload keeps
                    // the current items visible.
                    if (viewModel.favorites.size == 0) {
                        showNoticeView()
                    }
                }
                is SuccessState -> {
                    hideNoticeView()
                    isOverlayShown = false
                    updateUi()
                }
                is ErrorState -> {
                    hideNoticeView()
                    isOverlayShown = false
                    updateUi()
                }
                is EmptyState -> {
                    hideNoticeView()
                    isOverlayShown = false
                    updateUi()
                }
            }
        })
    }

    /**
     * For example, with 0 favorites the list is hidden and the empty container shown; with 3
     * favorites the reverse.
     */
    private fun updateUi() {
        // Stops the pull-to-refresh spinner whatever the outcome.
        binding.srRefresh.isRefreshing = false
        val favorites = viewModel.favorites

        (binding.requestNotFoundLayout.emptyIcon as ImageView).setImageResource(R.drawable.img_action_empty)
        binding.requestNotFoundLayout.titleText.text = getString(R.string.error_message_data_not_found)
        binding.requestNotFoundLayout.detailText.text = getString(R.string.request_service_is_empty)

        if (favorites.size == 0) {
            binding.rvFavorite.visibility = View.GONE
            (binding.requestNotFoundLayout.emptyContainer as LinearLayout).visibility = View.VISIBLE
        } else {
            binding.rvFavorite.visibility = View.VISIBLE
            (binding.requestNotFoundLayout.emptyContainer as LinearLayout).visibility = View.GONE
        }

        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart so the title is applied again each time the fragment becomes visible.
        showActionBarTitle(getString(R.string.favorite), null, 0)
    }

    override fun onFavoriteClick(dao: FavoriteDomainDao) {
        // The observer is added before the job starts so its loading state is received. Any
        // observer from an earlier click is removed first, so each result is handled once.
        viewModel.singleEvent.removeObservers(this)
        viewModel.singleEvent.observe(this, ::handleFavoriteState)

        viewModel.executeUseCase(FetchFavoritesJob(viewModel, dao))
    }

    /**
     * Receives each state of the fetch started by a tap. Loading shows the notice only for an
     * empty list. Success opens the favorite's URL. Error dismisses the message. Empty shows the
     * no-connection sheet.
     */
    private fun handleFavoriteState(state: ViewState<FavoriteDomainDao>) {
        when (state) {
            is LoadingState -> {
                if (viewModel.favorites.size == 0) {
                    showNoticeView()
                }
            }
            is SuccessState -> {
                hideNoticeView()
                val favorite = state.data
                // isEmpty is true for both null and "", so a favorite without a URL is ignored.
                if (!TextUtils.isEmpty(favorite.url)) {
                    val uri = Uri.parse(favorite.url)
                    // view is null when the fragment's view is not created or has been destroyed;
                    // in that case the URI is not opened.
                    if (view != null) {
                        openUri(true, uri)
                    }
                }
            }
            is ErrorState -> {
                hideNoticeView()
                dismissMessage()
            }
            is EmptyState -> {
                hideNoticeView()
                showNoConnectionSheet(null)
            }
        }
    }
}
