/*
 * A zero-argument callback that calls performSearch(false) on the given MyRequestFragment.
 */
package d9

import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment

class LoadingStopper(private val fragment: MyRequestFragment) : () -> Unit {
    override fun invoke() {
        fragment.performSearch(false)
    }
}
