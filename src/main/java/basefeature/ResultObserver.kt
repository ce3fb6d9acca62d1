/*
 * When there is no current back stack entry, nothing is removed. In that case the same value can
 * be observed, and the callback run, again.
 */
package basefeature

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.valdevel.component_base_feature.BaseFragment

/**
 * Hands a navigation result to the callback once, then removes it from the destination's saved
 * state so that it is not delivered again when the page comes back.
 */
class ResultObserver<T>(
    private val callback: (T) -> Unit,
    private val fragment: BaseFragment,
    private val key: String
) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
        NavHostFragment.findNavController(fragment).currentBackStackEntry?.savedStateHandle?.remove<T>(key)
    }
}
