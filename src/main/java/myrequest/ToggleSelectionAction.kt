/*
 * Callback that calls loadAllCategories when the fragment's mode equals mRunnableFlagEdit, and
 * calls loadCategories in every other mode.
 */
package myrequest

import com.valdevel.feature_garrodor_pemda.ui.task.outbox.MyRequestFragment

class ToggleSelectionAction(val fragment: MyRequestFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.mode == fragment.mRunnableFlagEdit) {
            fragment.loadAllCategories()
        } else {
            fragment.loadCategories()
        }
    }
}
