/*
 * No-argument callback that calls observeAndLoadTicket on the detail fragment.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class CloseDetailAction(private val fragment: DetailMyRequestFragment) : () -> Unit {
    override fun invoke() = fragment.observeAndLoadTicket()
}
