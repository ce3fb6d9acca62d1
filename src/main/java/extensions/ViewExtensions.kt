/*
 * Shows a view by setting it VISIBLE, whatever its visibility was before.
 */
package extensions

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}
