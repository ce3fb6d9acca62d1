/*
 * Text watcher that debounces typing. Each edit cancels the action still waiting on the fragment's
 * main handler and schedules a new one, so only the last edit in a burst triggers it.
 */
package myrequest

import android.text.Editable
import android.text.TextWatcher
import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment

class SearchDebounceWatcher(val fragment: MyRequestFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Restart the delayed action on every change
        fragment.pendingAction?.let { action ->
            fragment.mainHandler.removeCallbacks(action)
        }
        fragment.pendingAction = androidx.activity.b_2(fragment, 11)
        // Example: edits at 0 s and 2 s leave one action, which runs at 6 s, four seconds after
        // the last edit.
        fragment.mainHandler.postDelayed(fragment.pendingAction!!, 4000L)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
