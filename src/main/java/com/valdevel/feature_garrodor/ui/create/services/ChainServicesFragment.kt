/*
 * Screen for adding a chained service to an existing ticket, reusing the category picker of its
 * parent class. onInitialize reads the ticket id from the arguments. onInitViews then leaves at
 * once if the id is missing, or calls fetchDetail, which observes the detail view model's ticket
 * state before asking it to load that ticket. On success, the ticket's chain category ids replace
 * typeCategoryList before setupLists runs. Error and empty states raise a retry or no-connection
 * sheet and set retryPending, so hiding the sheet or pressing the image view navigates back.
 */
package com.valdevel.feature_garrodor.ui.create.services

import android.net.Uri
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.R
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import x8.ChainServicesRetryAction
import x8.ChainServicesRefreshAction

class ChainServicesFragment : CreateRequestServicesFragment() {

    private val detailViewModel: DetailMyRequestViewModel by viewModel()
    private lateinit var ticket: TicketDomainDao

    /**
     * -1 marks a missing argument, and onInitViews treats any negative value as absent.
     */
    private var passId = -1

    // Set while the ticket detail could not be loaded; back then leaves the screen.
    private var retryPending = false

    override fun onInitialize() {
        passId = requireArguments().getInt(getString(R.string.pass_id), -1)
    }

    override fun onInitViews() {
        if (passId < 0) {
            super.navigateBack()
        } else {
            fetchDetail()
        }
    }

    override fun showCreateOptions() {
        showActionBarTitle(getString(R.string.create_chain_service), null, 0)
    }

    override fun handleCategoryClick(
        fragment: BaseAppFragment,
        categoryDomainDao: CategoryDomainDao
    ) {
        // Categories with tipeLayanan above 1, for example 2, skip the login check and go through
        // openService with NoOpAction as the fallback.
        if (categoryDomainDao.tipeLayanan > 1) {
            CreateRequestServicesFragment.openService(fragment, categoryDomainDao, NoOpAction)
            return
        }
        CreateRequestServicesFragment.requireLogin(fragment) {
            // Navigation runs only while the fragment still has a view.
            if (fragment.view != null) {
                // Spaces in the name become underscores, so "Road Repair" is passed as
                // "Road_Repair", and passId fills the last placeholder.
                val nodelUri = fragment.getString(
                    R.string.feature_garrodor_create,
                    "${categoryDomainDao.name}".replace(" ", "_"),
                    categoryDomainDao.dinasId,
                    categoryDomainDao.id,
                    categoryDomainDao.estimation,
                    true,
                    passId
                )
                BaseFragment.navigateWithLog(fragment, Uri.parse(nodelUri))
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        this.imageView.setOnClickListener {
            if (it.context != null) {
                ValdevelApp.hideKeyboard(it.context, it)
            }
            if (retryPending) navigateBack() else resetActivityUi()
        }
    }

    override fun navigateBack() {
        if (retryPending) super.navigateBack() else super.navigateBack()
    }

    fun fetchDetail() {
        // Removing earlier observers stops repeated calls from stacking duplicate handlers on the
        // same LiveData.
        this.detailViewModel.ticketState.removeObservers(this)
        this.detailViewModel.ticketState.observe(this) {
            when (it) {
                is LoadingState -> {
                    // While loading, the swipe spinner is cleared and the notice view is shown in
                    // its place.
                    binding.swipe.isRefreshing = false
                    showNoticeView()
                }

                is SuccessState -> {
                    hideNoticeView()
                    retryPending = false
                    ticket = it.data
                    // The chain's ticketCategoryId values replace the list's contents rather than
                    // extending it, before setupLists rebuilds the views.
                    this.typeCategoryList.also {
                        it.clear()
                        it.addAll(
                            ticket.categoryChain.map { it.ticketCategoryId }
                        )
                    }
                    setupLists()
                }

                is ErrorState -> {
                    hideNoticeView()
                    retryPending = true
                    showErrorWithRetry(it.throwable, ChainServicesRetryAction(this))
                }

                is EmptyState -> {
                    hideNoticeView()
                    retryPending = true
                    showNoConnectionSheet(ChainServicesRefreshAction(this))
                }
            }
        }
        detailViewModel.getTicketDetail(passId)
    }

    override fun onSheetHidden() {
        if (!retryPending) return
        navigateBack()
    }

    companion object {

        const val NO_ID = 0
    }
}
