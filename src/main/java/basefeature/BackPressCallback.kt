/*
 * Registered as enabled, so while it stays enabled it takes every back press and leaves the
 * handling to navigateBack.
 */
package basefeature

import androidx.activity.OnBackPressedCallback
import com.valdevel.component_base_feature.BaseFragment

/** Sends the system back press to the fragment's own navigateBack. */
class BackPressCallback(private val fragment: BaseFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.navigateBack()
    }
}
