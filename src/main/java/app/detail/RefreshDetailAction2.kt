/*
 * No-argument callback that reloads ticket data by calling observeAndLoadTicket on the fragment.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class RefreshDetailAction2(
    private val fragment: DetailMyRequestFragment
) : () -> Unit {
    override fun invoke() {
        fragment.observeAndLoadTicket()
    }
}
