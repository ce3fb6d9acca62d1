/*
 * Wraps a detail fragment as a no-argument callback that resubmits the fragment's form results
 * each time it is invoked.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class FragmentRefreshAction(
    private val fragment: DetailMyRequestFragment
) : () -> Unit {
    override fun invoke() {
        fragment.submitFormResults()
    }
}
