/*
 * Installed as a window-insets listener. With any mode other than 1, the view is left as it is.
 */
package app.resources4

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Insets of a screen drawn behind the system bars. Mode 1 pads the view by the bars' insets, as
 * BaseActivity.setupEdgeToEdge does; the insets go on to the children unconsumed.
 */
class InsetsListener(private val mode: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (mode == 1) {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // This replaces the view's own padding from its layout rather than adding to it.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        }
        return insets
    }
}
