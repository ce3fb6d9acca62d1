/*
 * A callback that, when invoked, calls observeViewModel on the given list information fragment.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.ListInformationFragment

class ListInformationReloadA(private val fragment: ListInformationFragment) : () -> Unit {
    override fun invoke() {
        fragment.observeViewModel()
    }
}
