/*
 * No-argument callback that starts attachment picking on the detail fragment via
 * pickElementAttachment.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class ShowErrorAction(
    private val fragment: DetailMyRequestFragment
) : () -> Unit {
    override fun invoke() {
        fragment.pickElementAttachment()
    }
}
