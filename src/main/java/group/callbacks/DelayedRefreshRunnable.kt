package group.callbacks

import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment

/** Delayed run posted after an option selection change. */
internal class DelayedRefreshRunnable(private val fragment: GroupDetailFragment) : Runnable {
    override fun run() {
        // Drops any queued refresh so only this run calls observeBulkData.
        fragment.pendingRunnable?.let { fragment.handler.removeCallbacks(it) }
        fragment.observeBulkData()
    }
}
