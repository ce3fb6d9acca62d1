/*
 * Debounces search input: every text change cancels the pending search and posts a new one 1.5 s
 * later on the fragment's handler, so keystrokes at 0 s and 1 s produce a single loadServices call
 * at 2.5 s.
 */
package x8

import android.text.Editable
import android.text.TextWatcher
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment

class SearchTextWatcher(private val fragment: CreateRequestServicesFragment) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        fragment.searchRunnable?.let { fragment.mainHandler4.removeCallbacks(it) }
        val runnable = Runnable {
            fragment.searchRunnable?.let { fragment.mainHandler4.removeCallbacks(it) }
            fragment.loadServices()
        }
        // Kept on the fragment so the next change can cancel it.
        fragment.searchRunnable = runnable
        val DELAY = 1500L
        fragment.mainHandler4.postDelayed(runnable, DELAY)
    }

    override fun afterTextChanged(editable: Editable?) {}
}
