/*
 * Handles the load state of the dinas list. On success it fills the dinas dropdown, first
 * narrowing the list to the ticket's category chain for chain services. Loading, error and empty
 * states are shown through the fragment's notice view, retry prompt and no-connection sheet.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import android.widget.Toast
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.domain_user.data.DinasDomainDao
import app.request.listeners.ReloadPageAction
import app.request.listeners.RetryPageAction
import app.res.ids.StringRes

class DinasStateHandler(private val fragment: CreateRequestFragment) : Function1<ViewState<*>, Unit> {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState<*> -> fragment.showNoticeView()
            is SuccessState<*> -> {
                fragment.hideNoticeView()
                // Chain services may only target dinas listed in the ticket's category chain.
                if (fragment.isChainService()) {
                    if (fragment.ticket != null) {
                        val chainCategories = fragment.ticket!!.categoryChain
                        // For a chain with opdKabupatenKotaId values 3 and 7 and a dinas list with
                        // ids 1, 3, 5 and 7, only 3 and 7 remain, in the list's original order.
                        val allowedDinasIds = ArrayList<Int>()
                        for (item in chainCategories) {
                            allowedDinasIds.add(item.opdKabupatenKotaId)
                        }

                        val viewModel = fragment.model()
                        val filteredDinas = ArrayList<DinasDomainDao>()
                        val dinasList = viewModel.dinasList

                        // Keep only the dinas that appear in the ticket's category chain
                        val prunedList = dinasList.filter { item ->
                            allowedDinasIds.contains(item.id)
                        }

                        filteredDinas.addAll(prunedList)
                        // The view model's list is refilled in place, so setupDinasDropdown sees
                        // the pruned entries in the same list object.
                        dinasList.clear()
                        dinasList.addAll(filteredDinas)

                        fragment.setupDinasDropdown()
                    } else {
                        // A chain service without a ticket cannot be pruned, so the user is told
                        // the data was not found and the screen closes.
                        Toast.makeText(fragment.requireContext(), fragment.getString(StringRes.error_message_data_not_found), Toast.LENGTH_SHORT).show()
                        fragment.navigateBack()
                    }
                } else {
                    fragment.setupDinasDropdown()
                }
            }
            is ErrorState<*> -> {
                fragment.hideNoticeView()
                fragment.showErrorWithRetry(state.throwable, ReloadPageAction(fragment))
            }
            is EmptyState<*> -> {
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet(RetryPageAction(fragment))
            }
        }
    }
}
