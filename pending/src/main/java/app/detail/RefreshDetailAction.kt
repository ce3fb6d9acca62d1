/*
 * A callback that, when invoked, asks the given detail fragment to pick an element attachment.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class RefreshDetailAction(private val fragment: DetailMyRequestFragment) : () -> Unit {
    override fun invoke() {
        fragment.pickElementAttachment()
    }
}
