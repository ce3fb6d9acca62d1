/* Stand-in for the GuideView library (see GuideView.kt): told when a guide is dismissed. */
package smartdevelop.ir.eram.showcaseviewlib.listener

import android.view.View

interface GuideListener {
    fun onDismiss(view: View?)
}
