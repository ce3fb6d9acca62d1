/*
 * The re-enable is posted on the view, so it runs on the main thread after the delay.
 */
package app.adapter

import android.view.View

/** Keeps a tapped view from taking a second tap while the first is handled. */
object ViewNavigation {
    /** Disables the view for half a second. */
    @JvmStatic
    fun prevent(view: View) {
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, 500L)
    }
}
