/*
 * Runs the debounced search for the select fragment, using its pendingRunnable and mainHandler11.
 * It removes any still-posted copy, then filters with null for empty text and with the text
 * otherwise.
 */
package app.calvitro.ui

import android.text.TextUtils
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment

internal class SelectMainSearchRunnable(
    private val selectFragment: SelectMainCalviTroFragment,
    private val s: CharSequence?
) : Runnable {

    override fun run() {
        selectFragment.pendingRunnable?.let(selectFragment.mainHandler11::removeCallbacks)
        if (TextUtils.isEmpty(s)) {
            selectFragment.viewModel.filterDomains(query = null)
        } else {
            selectFragment.viewModel.filterDomains(query = s.toString())
        }
    }
}
