/*
 * A no-argument callback that makes the held fragment reset its activity UI.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class FragmentResetActivityUiAction(val fragment: DetailRequestFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.resetActivityUi()
    }
}
