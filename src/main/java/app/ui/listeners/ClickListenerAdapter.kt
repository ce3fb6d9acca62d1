/*
 * Forwards each click to a no-argument callback, ignoring which view was clicked.
 */
package app.ui.listeners

import android.view.View

class ClickListenerAdapter(
    @JvmField val callback: Function0<Unit>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback()
    }
}
