package app.tax.list

import android.app.Activity
import android.content.Context
import com.valdevel.core.ValdevelApp

/** A tap on a list row: the soft keyboard goes away first, as the app's other click handlers do. */
internal fun Context.click() {
    (this as? Activity)?.currentFocus?.let { ValdevelApp.hideKeyboard(it) }
}
