package android.support.v4.media

import android.view.View
import com.valdevel.core.ValdevelApp

/**
 * The app's click-logging helper (g: a click on a view is logged as a selected item).
 */
object a_2 {
    @JvmStatic
    fun g(view: View, app: Any?, item: Any?) {
        ValdevelApp.logSelectItem(item)
    }
}
