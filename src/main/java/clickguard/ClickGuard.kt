/*
 * Static names, callable from Java, for ViewStateHelper's setLoading and resetLoading on a view.
 */
package clickguard

import android.view.View
import app.viewutil.ViewStateHelper

/** Keeps a button from being pressed again while its action runs. */
object ClickGuard {
    @JvmStatic
    fun lock(view: View) = ViewStateHelper.setLoading(view)

    @JvmStatic
    fun release(view: View) = ViewStateHelper.resetLoading(view)
}
