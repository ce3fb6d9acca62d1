/*
 * Debounces typing in the search field. Each text change cancels the pending search and schedules
 * a new one 1700 ms later, so filtering runs only after typing pauses.
 */
package app.calvitro.ui

import android.text.Editable
import android.text.TextWatcher
import com.valdevel.feature_utils.ui.localGovt.CalviTroFragment

internal class CalviTroTextWatcher(private val calviTroFragment: CalviTroFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        calviTroFragment.pendingTask?.let(calviTroFragment.handler::removeCallbacks)
        val searchRunnable = CalviTroSearchRunnable(calviTroFragment, s)
        // The runnable is stored so that the next change can remove it.
        calviTroFragment.pendingTask = searchRunnable
        calviTroFragment.handler.postDelayed(searchRunnable, 1700)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
