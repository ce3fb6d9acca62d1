/*
 * Wraps a view's click listener so that clicks within a second of the last handled one are
 * dropped.
 */
package com.valdevel.core

import android.os.SystemClock
import android.view.View

/** Minimum time between two handled clicks of one view. */
private const val SINGLE_CLICK_INTERVAL_MS = 1000L

/** Handles a click only when the previous handled click of this view is at least a second old. */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        // lastClick belongs to this listener alone. Clicks at 0, 600 and 1000 ms run the first and
        // the last; the dropped one does not reset the timer.
        if (last == null || now - last >= SINGLE_CLICK_INTERVAL_MS) {
            lastClick = now
            onClick(view)
        }
    }
}
