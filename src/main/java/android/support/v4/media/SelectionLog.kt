/*
 * logSelection forwards item, null included, unchanged to the app class's logSelectItem and
 * returns nothing.
 */
package android.support.v4.media

import android.view.View
import com.valdevel.core.ValdevelApp

/**
 * The app's click-logging helper (logSelection: a click on a view is logged as a selected item).
 */
object SelectionLog {
    @JvmStatic
    fun logSelection(view: View, app: Any?, item: Any?) {
        ValdevelApp.logSelectItem(item)
    }
}
