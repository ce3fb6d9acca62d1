/*
 * A no-argument callback that makes the held fragment reload its detail each time it is invoked.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class FragmentReloadAction(private val item: DetailRequestFragment) : () -> Unit {
    override fun invoke() {
        item.reloadDetail()
    }
}
