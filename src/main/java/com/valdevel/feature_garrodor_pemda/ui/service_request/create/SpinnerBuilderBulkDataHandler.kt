/*
 * Loads bulk spinner elements into the fragment's form builder on success, then triggers loading
 * of the next chain drop-down. Loading, error and empty states are ignored.
 */
package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import kotlinx.coroutines.runBlocking
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import app.request.listeners.BulkElementsLoader
import com.valdevel.domain_form_builder.data.ElementDomainDao

class SpinnerBuilderBulkDataHandler(private val fragment: CreateRequestFragment) : Function1<ViewState<*>, Unit> {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> { }
            is SuccessState<*> -> {
                // Null data is treated as an empty element list.
                @Suppress("UNCHECKED_CAST")
                val elements = state.data as List<ElementDomainDao>?
                fragment.formBuilder?.let { runBlocking { BulkElementsLoader(
                    elements ?: emptyList(),
                    it
                ).load() } }
                // The next queued drop-downs load after every success, even when formBuilder is
                // null.
                fragment.loadChainDropdown()
            }
            is ErrorState -> { }
            is EmptyState -> { }
        }
    }
}
