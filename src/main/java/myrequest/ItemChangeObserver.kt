/*
 * Observer that treats a successful value as an adapter position and refreshes that single row;
 * all other states are ignored.
 */
package myrequest

import androidx.lifecycle.Observer
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment

class ItemChangeObserver(val fragment: MyRequestFragment) : Observer<ViewState<*>> {

    override fun onChanged(value: ViewState<*>) {
        when (value) {
            is SuccessState<*> -> {
                if (fragment.adapter != null) {
                    // Only positions below the item count are notified. For example, with 10 items
                    // position 9 refreshes and position 10 is skipped. Nothing happens before an
                    // adapter is set.
                    if (fragment.adapter!!.itemCount > (value.data as Number).toInt()) {
                        fragment.adapter?.notifyItemChanged((value.data as Number).toInt())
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
