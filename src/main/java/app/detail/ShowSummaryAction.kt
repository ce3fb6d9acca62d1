/*
 * No-argument callback that also forwards to submitComment on the fragment.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class ShowSummaryAction(private val fragment: DetailMyRequestFragment) : () -> Unit {
    override fun invoke() = fragment.submitComment()
}
