/*
 * Runs one debounced search. It first removes any still-posted search from the fragment's handler,
 * then filters the view model's domains, passing null when the text is null or empty.
 */
package app.calvitro.ui

import android.text.TextUtils
import com.valdevel.feature_utils.ui.localGovt.CalviTroFragment

internal class CalviTroSearchRunnable(
    private val calviTroFragment: CalviTroFragment,
    private val s: CharSequence?
) : Runnable {

    override fun run() {
        calviTroFragment.pendingTask?.let(calviTroFragment.handler::removeCallbacks)
        if (TextUtils.isEmpty(s)) {
            calviTroFragment.viewModel.filterDomains(query = null)
        } else {
            calviTroFragment.viewModel.filterDomains(query = s.toString())
        }
    }
}
