/*
 * A no-argument callback that sets the fragment's isLoading flag to false.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class FragmentHideProgressAction2(val fragment: DetailRequestFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.isLoading = false
    }
}
