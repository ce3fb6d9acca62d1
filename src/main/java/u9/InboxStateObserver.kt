/*
 * Observer that refreshes a single adapter row when a SuccessState carries that row's Int
 * position; every other state is ignored.
 */
package u9

import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxFragment
import androidx.lifecycle.Observer
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState

class InboxStateObserver<T>(private val fragment: InboxFragment) : Observer<T> {



    override fun onChanged(value: T) {
        when (value) {
            is SuccessState<*> -> {
                fragment.adapter?.let {
                    // Positions at or past itemCount are skipped, e.g. position 5 with 5 items; a
                    // non-Int value throws ClassCastException.
                    if (it.itemCount > value.value as Int) {
                        it.notifyItemChanged(value.value as Int)
                    }
                }
            }
            is ErrorState<*> -> {
            }
            is LoadingState<*> -> {
            }
            is EmptyState<*> -> {
            }
        }
    }

}
