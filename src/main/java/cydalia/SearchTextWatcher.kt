/*
 * Debounces search input through the fragment's handler. Each text change cancels the pending
 * search and schedules a new one, so performSearch runs only once typing pauses for three seconds.
 */
package cydalia

import android.text.Editable
import android.text.TextWatcher
import com.valdevel.feature_tax_object.ui.solmeDor.cydaLia.CydaLiaFragment

class SearchTextWatcher(val fragment: CydaLiaFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // restart the 3-second delay before searching
        fragment.pendingSearch?.let(fragment.mainHandler8::removeCallbacks)
        // The new Runnable is stored on the fragment so the next keystroke can remove exactly this
        // one.
        fragment.pendingSearch = Runnable { fragment.performSearch() }
        fragment.mainHandler8.postDelayed(fragment.pendingSearch!!, 3000L)
    }
}
