/*
 * Scales whole dp to pixels by multiplying by the system display density, and pixels back to dp by
 * dividing by it, rounding to the nearest whole number.
 */
package app.viewutil

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts between dp and pixels with the system display density. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()
}
