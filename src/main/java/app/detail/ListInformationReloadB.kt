/*
 * Behaves exactly like ListInformationReloadA: invoking it calls the fragment's observeViewModel.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.ListInformationFragment

class ListInformationReloadB(private val fragment: ListInformationFragment) : () -> Unit {
    override fun invoke() {
        fragment.observeViewModel()
    }
}
