/*
 * Finds the activity through the button's context; when that context is not a BaseAppActivity, the
 * click does nothing.
 */
package base

import android.view.View
import android.widget.TextView
import com.valdevel.component_base_feature.BaseAppActivity

/** The action button of a restricted-ticket sheet: closes the sheet. */
class RestrictedClickListener(private val button: TextView) : View.OnClickListener {
    override fun onClick(v: View) {
        (button.context as? BaseAppActivity)?.collapseBottomSheet()
    }
}
