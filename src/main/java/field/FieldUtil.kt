/*
 * Gives Java callers a static enable for a view that passes straight on to ViewStateHelper.
 */
package field

import android.view.View
import app.viewutil.ViewStateHelper

object FieldUtil {
    /** Switches the field on again (see ViewStateHelper.enableView). */
    @JvmStatic
    fun enable(view: View) = ViewStateHelper.enableView(view)
}
