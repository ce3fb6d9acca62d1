/*
 * Applies each state of the area load to the create-request fragment: a notice while loading, the
 * level's spinner on success, an error sheet on failure and the no-connection sheet when no
 * connection is reported. It reads the level and the lists from the fragment's filterViewModel at
 * the moment the state arrives.
 */
package com.valdevel.feature_garrodor.ui.create.services

import app.res.ids.StringRes
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState

/**
 * The districts (the region's first area level) and a district's villages as they load: the
 * level's spinner is filled and the levels below cleared, as BogorAreaSpinnerListener does. An
 * empty level (the empty error) is silent.
 */
class BogorAreaStateHandler(private val fragment: BogorCreateRequestServicesFragment) : (ViewState<*>) -> Unit {
    override fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> fragment.showNoticeView()
            is SuccessState -> {
                fragment.hideNoticeView()
                // A value reaches only the first observer, this one: the level just loaded fills
                // its own spinner, as BogorAreaSpinnerListener's observer does.
                val level = fragment.filterViewModel.level
                fragment.resetSelection(level)
                // Level 1 fills spKecamatan from opdList and level 2 fills spKelurahan from
                // kelurahanList. Any other level is only reset.
                when (level) {
                    1 -> fragment.setupSpinner(1, fragment.binding.spKecamatan, fragment.filterViewModel.opdList)
                    2 -> fragment.setupSpinner(2, fragment.binding.spKelurahan, fragment.filterViewModel.kelurahanList)
                }
            }
            is ErrorState -> {
                fragment.hideNoticeView()
                // A null message does not count as the empty error: the ?. call yields null, null
                // != true holds, and the error is shown.
                if (state.throwable.message?.contains(fragment.getString(StringRes.empty)) != true) fragment.showThrowableError(state.throwable)
            }
            is EmptyState -> {
                fragment.hideNoticeView()
                // The sheet is given an empty callback, so closing it does nothing more.
                fragment.showNoConnectionSheet {}
            }
        }
    }
}
