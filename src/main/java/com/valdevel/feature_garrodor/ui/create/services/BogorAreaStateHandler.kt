package com.valdevel.feature_garrodor.ui.create.services

import app.res.ids.StringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

/**
 * The districts (the region's first area level) as they load: their spinner is filled and the
 * levels below cleared, as BogorAreaSpinnerListener does for the villages. An empty level (the
 * empty error) is silent.
 */
class BogorAreaStateHandler(private val fragment: BogorCreateRequestServicesFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> fragment.showNoticeView()
            is SuccessState -> {
                fragment.hideNoticeView()
                fragment.resetSelection(1)
                fragment.setupSpinner(1, fragment.binding.spKecamatan, fragment.filterViewModel.opdList)
            }
            is ErrorState -> {
                fragment.hideNoticeView()
                if (state.throwable.message?.contains(fragment.getString(StringRes.empty)) != true) fragment.showThrowableError(state.throwable)
            }
            is EmptyState -> {
                fragment.hideNoticeView()
                fragment.showNoConnectionSheet {}
            }
        }
    }
}
