/*
 * Callback that reloads tickets through the fragment, passing false where ApplyFilterListener
 * passes true.
 */
package myrequest

import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment

class ClearFilterAction(val fragment: MyRequestFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadTickets(false)
    }
}
