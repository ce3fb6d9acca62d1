/*
 * Debounces typing in the management fragment: each text change cancels the pending search and
 * schedules a new one 2 seconds later on the fragment's handler.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import com.valdevel.feature_tax_object.ui.solmeDor.management.ManagementSolmeDorFragment

class SearchTextWatcher(private val fragment: ManagementSolmeDorFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Cancel any pending search
        fragment.searchRunnable?.let { fragment.handler.removeCallbacks(it) }

        // Create new delayed search
        fragment.searchRunnable = Runnable {
            fragment.searchRunnable?.let { fragment.handler.removeCallbacks(it) }
            fragment.loadTaxObjects(false)
        }

        // Only a change followed by 2000 ms without typing runs loadTaxObjects(false); typing
        // three letters 500 ms apart gives one load.
        fragment.handler.postDelayed(fragment.searchRunnable!!, 2000)
    }

    override fun afterTextChanged(s: Editable?) {}
}
