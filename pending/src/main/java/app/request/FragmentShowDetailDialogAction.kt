/*
 * A no-argument callback that asks the held fragment to show its detail dialog.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class FragmentShowDetailDialogAction(val fragment: DetailRequestFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showDetailDialog()
    }
}
