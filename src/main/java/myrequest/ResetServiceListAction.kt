/*
 * Callback that, when invoked, asks the fragment to load the division list through loadDinas.
 */
package myrequest

import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment

class ResetServiceListAction(val fragment: MyRequestFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadDinas()
    }
}
