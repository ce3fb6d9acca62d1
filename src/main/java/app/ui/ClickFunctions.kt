/*
 * Logging comes first and is skipped when there is no context; action runs either way, after the
 * log.
 */
package app.ui

import android.support.v4.media.SelectionLog
import android.view.View
import com.valdevel.core.ValdevelApp

/** Runs [action] for a click being handled, after the app's common click handling (its log). */
fun View.safeClick(action: () -> Unit) {
    if (context != null) {
        SelectionLog.logSelection(this, ValdevelApp.instance, this)
    }
    action()
}
