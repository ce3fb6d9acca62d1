/*
 * Shows a paged, pull-to-refresh list of blog posts backed by BlogViewModel. onInitViews builds
 * the adapter over the view model's pageBlogs and attaches a load-more listener that reports
 * through BlogFragmentCountUpdater. It starts a CallBlogTask only when no page is loaded yet, and
 * the refresh gesture and the empty-state button start one again. onLoadData observes
 * blogsLiveData and switches between the loading notice, the list, an empty panel, an error and a
 * no-connection sheet. firstLoad lets reloadData ignore refreshes while a load is running.
 */
package com.valdevel.feature_utils.ui.blog

import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import blog.tasks.BlogFragmentCountUpdater
import blog.tasks.BlogFragmentReloader
import blog.tasks.CallBlogTask

import app.blog.list.BlogDomainAdapter

import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.feature_garrodor_pemda.ui.content.ContentFragment
import com.valdevel.feature_utils.databinding.FragmentBlogBinding

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState

import app.ui.paging.LoadMoreListener
import app.ui.paging.RecyclerHelperFactory

import app.resources6.DrawableIds
import app.resources6.ResourceLayouts
import app.resources6.ResourceStrings

import keyboard.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Most hooks are final; onBlogClick and onStart are the overrides a subclass can still replace.
 */
open class BlogFragment : BaseAppFragment(), BlogDomainAdapter.BlogAdapterListener {

    val viewModel: BlogViewModel by viewModel()
    private val binding by FragmentAutoClearedValueBinding(FragmentBlogBinding::bind)
    private lateinit var adapter: BlogDomainAdapter
    /**
     * Set true on LoadingState and false once any other state arrives; reloadData acts only while
     * it is false.
     */
    private var firstLoad = true
    /**
     * Created in onInitViews and reset by reloadData so loading more starts again from the top.
     */
    private var paginationHelper: LoadMoreListener? = null

    final override fun onInitialize() {
    }

    final override fun onInitViews() {
        // Because the list lives in the view model, a recreated view reuses posts that are already
        // loaded; simpleRecycler is true only when this instance is a ContentFragment.
        adapter = BlogDomainAdapter(this, viewModel.pageBlogs, virtualLoading = true, simpleRecycler = this is ContentFragment)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvBlog.layoutManager = linearLayoutManager
        binding.rvBlog.adapter = adapter
        paginationHelper = RecyclerHelperFactory.createLoadMoreListener(
            linearLayoutManager, binding.rvBlog,
            BlogFragmentCountUpdater(
                this
            )
        )
        // Only fetch when no page has been loaded yet
        if (viewModel.pageBlogs.size == 0) {
            // The first load passes false, while the refresh gesture and the empty-state reload
            // pass true.
            viewModel.executeUseCase { CallBlogTask(viewModel, false).execute() }
        }
        // The root view is the pull-to-refresh container.
        binding.root.setOnRefreshListener { reloadData()  }
    }

    final override fun setupListeners() {
        binding.btnEmptyReload.setOnClickListener {
            hideKeyboard(it)
            viewModel.executeUseCase { CallBlogTask(viewModel, true).execute() }
        }
    }

    final override fun getLayoutId(): Int = ResourceLayouts.fragment_blog

    final override fun onLoadData() {
        viewModel.blogsLiveData.observe(this) { result ->
            when (result) {
                is LoadingState -> {
                    firstLoad = true
                    showNoticeView()
                }
                is SuccessState -> {
                    result.data.let {
                        // The adapter is refreshed before either branch, and emptiness is judged
                        // on the delivered list.
                        adapter.notifyDataSetChanged()
                        if (it.isEmpty()) {
                            binding.rvBlog.visibility = View.GONE
                            binding.llEmpty.visibility = View.VISIBLE
                            // The empty panel replaces the list, with a not-found image and a
                            // retry hint.
                            binding.ivEmpty.setImageResource(DrawableIds.img_action_not_found)
                            binding.tvEmptyTitle.text = getString(ResourceStrings.error_message_data_not_found)
                            binding.tvEmptyDetail.text = getString(ResourceStrings.please_try_again)
                        } else {
                            binding.rvBlog.visibility = View.VISIBLE
                            binding.llEmpty.visibility = View.GONE
                        }
                        hideNoticeView()
                    }
                    firstLoad = false
                }
                is ErrorState -> {
                    hideNoticeView()
                    firstLoad = false
                    // The current list stays as it is; only the error is shown.
                    showThrowableError(result.error)
                }
                is EmptyState -> {
                    hideNoticeView()
                    firstLoad = false
                    // EmptyState is shown to the user as a missing connection.
                    showNoConnectionSheet()
                }
            }
        }
    }

    override fun onBlogClick(blog: BlogDomainDao) {
        view?.let {
            // The title is URL-encoded before formatting, e.g. "Tax & Fees" becomes
            // "Tax%20%26%20Fees", so spaces and reserved characters cannot split the URL.
            val url = getString(ResourceStrings.feature_tax_utils_blog_detail, blog.id, Uri.encode(blog.title))
            navigateToWebView(addToBackStack = true, featureUrl = Uri.parse(url))
        }
    }

    final override fun onDestroyView() {
        viewModel
        super.onDestroyView()
    }

    final override fun onEachStart() {
        super.onEachStart()
        // Registers a BlogFragmentReloader for results keyed "CREATE_BLOG" on every start.
        observeResult("CREATE_BLOG", BlogFragmentReloader(this))
    }

    override fun onStart() {
        super.onStart()
        val title = getString(ResourceStrings.blog)
        // Uses theme 0 together with a light status bar flag.
        showActionBarTitle(title, theme = 0)
        notifyActivity(BaseActivity.FLAG_LIGHT_STATUS_BAR)
    }

    // Reloads from the first page, ignored while the first load is still running
    fun reloadData() {
        // Stops the spinner first, so it clears even when the reload is ignored.
        binding.root.isRefreshing = false
        if (!firstLoad) {
            // Resets pagination so the new load begins from the first page.
            paginationHelper?.reset()
            binding.root.isRefreshing = false
            viewModel.executeUseCase { CallBlogTask(viewModel, true).execute() }
        }
    }
}
