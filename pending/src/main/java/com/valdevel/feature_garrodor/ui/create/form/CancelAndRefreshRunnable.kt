package com.valdevel.feature_garrodor.ui.create.form

/**
 * Removes the pending refresh callback before calling [CreateMyRequestFragment.loadAreaIfReady].
 */
internal class CancelAndRefreshRunnable(private val fragment: CreateMyRequestFragment) : Runnable {
    override fun run() {
        // Drop the queued refresh so it cannot fire again after this direct call.
        fragment.refreshRunnable?.let { fragment.mainHandler.removeCallbacks(it) }
        fragment.loadAreaIfReady()
    }
}
