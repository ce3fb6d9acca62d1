package app.ui

import android.support.v4.media.a_2
import android.view.View
import com.valdevel.core.ValdevelApp

/** Runs [action] for a click being handled, after the app's common click handling (its log). */
fun View.safeClick(action: () -> Unit) {
    if (context != null) {
        a_2.g(this, ValdevelApp.instance, this)
    }
    action()
}
