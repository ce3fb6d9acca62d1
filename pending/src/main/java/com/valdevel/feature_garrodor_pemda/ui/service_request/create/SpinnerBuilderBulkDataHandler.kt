package com.valdevel.feature_garrodor_pemda.ui.service_request.create

import androidx.datastore.preferences.protobuf.h1_2
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import app.request.listeners.BulkElementsLoader

/**
 * Reacts only to success. Loading, error and empty states are deliberately ignored here.
 */
class SpinnerBuilderBulkDataHandler(private val fragment: CreateRequestFragment) : Function1<ViewState, Unit> {
    override fun invoke(state: ViewState) {
        when (state) {
            is LoadingState -> { }
            is SuccessState<*> -> {
                // The payload may be null and is passed on without any check of element type.
                val elements = state.data as List<*>?
                fragment.formBuilder?.let { h1_2.B(BulkElementsLoader(
                    elements,
                    it,
                    null
                )) }
                // Location state is observed after every success, even when formBuilder is null.
                fragment.observeLocationState()
            }
            is ErrorState -> { }
            is EmptyState -> { }
        }
    }
}
