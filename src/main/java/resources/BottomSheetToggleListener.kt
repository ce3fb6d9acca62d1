/*
 * Reads the activity's bottom sheet state on every click, so it toggles correctly whatever opened
 * or closed the sheet last.
 */
package resources

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valdevel.component_base_feature.BaseAppActivity

/** Collapses the activity's bottom sheet when it is expanded, and expands it otherwise. */
class BottomSheetToggleListener(view: View, private val activity: BaseAppActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            activity.collapseBottomSheet()
        } else {
            activity.bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
