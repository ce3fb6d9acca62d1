/*
 * Cancels the fragment's pending runnable on its handler, then calls observeViewModel.
 */
package com.valdevel.feature_garrodor.ui.group

class DelayedFormRefresh(val fragment: GroupFormFragment) : Runnable {
    override fun run() {
        fragment.pendingRunnable?.let { fragment.handler.removeCallbacks(it) }
        fragment.observeViewModel()
    }
}
