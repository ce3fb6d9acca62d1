/*
 * Performs the debounced refresh: it removes any still-queued pending callback from delayHandler,
 * then refreshes the fragment's areas.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class PendingUpdateRunnable(private val fragment: DetailMyRequestFragment) : Runnable {
    override fun run() {
        with(fragment) {
            pendingRunnable?.let { delayHandler.removeCallbacks(it) }
            refreshAreas()
        }
    }
}
