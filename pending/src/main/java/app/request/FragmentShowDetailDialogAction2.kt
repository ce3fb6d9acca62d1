/*
 * A no-argument callback that, like FragmentShowDetailDialogAction, makes the held fragment show
 * its detail dialog.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class FragmentShowDetailDialogAction2(val fragment: DetailRequestFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showDetailDialog()
    }
}
