/*
 * No-argument callback that calls loadHistory on the detail fragment.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class ReloadDetailAction(
    private val fragment: DetailMyRequestFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadHistory()
    }
}
