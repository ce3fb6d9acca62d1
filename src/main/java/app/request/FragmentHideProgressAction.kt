/*
 * A no-argument callback that clears the held fragment's loading flag.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class FragmentHideProgressAction(val fragment: DetailRequestFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.isLoading = false
    }
}
