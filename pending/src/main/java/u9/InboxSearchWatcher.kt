package u9

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.b_2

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
            fragment.mainHandler6.removeCallbacks(it)
        }


        fragment.pendingRunnable =  b_2(fragment, 10)
        // Each change removes the previous pending runnable first, so only the last change within
        // 1500 ms runs.
        fragment.mainHandler6.postDelayed(fragment.pendingRunnable!!, 1500)
    }
}
