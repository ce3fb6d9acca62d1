/*
 * Debounces search input for the select fragment. Every text change removes the pending runnable
 * from mainHandler11, records a new one in pendingRunnable and posts it 1700 ms later.
 */
package app.calvitro.ui

import android.text.Editable
import android.text.TextWatcher
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment

internal class SelectMainTextWatcher(private val selectFragment: SelectMainCalviTroFragment): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        selectFragment.pendingRunnable?.let(selectFragment.mainHandler11::removeCallbacks)
        val searchRunnable = SelectMainSearchRunnable(selectFragment, s)
        selectFragment.pendingRunnable = searchRunnable
        // Example: typing three characters within 1700 ms leaves only the runnable posted for the
        // last character to run.
        selectFragment.mainHandler11.postDelayed(searchRunnable, 1700)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
