package u9

import com.valdevel.feature_garrodor_pemda.ui.task.inbox.InboxFragment
import android.text.Editable
import android.text.TextWatcher

class InboxSearchWatcher(private val fragment: InboxFragment): TextWatcher{



    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Restart the delayed task on every text change
        fragment.pendingRunnable?.let {
            fragment.mainHandler.removeCallbacks(it)
        }


        // The typed text is matched to a service once typing pauses.
        fragment.pendingRunnable = Runnable { fragment.syncSearchCategory() }
        // Each change removes the previous pending runnable first, so only the last change within
        // 1500 ms runs.
        fragment.mainHandler.postDelayed(fragment.pendingRunnable!!, 1500)
    }
}
