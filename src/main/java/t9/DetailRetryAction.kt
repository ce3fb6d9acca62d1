/*
 * Zero-argument callback that asks the detail fragment to run loadDetailData again.
 */
package t9

import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.DetailVerifOPWPFragment

class DetailRetryAction(private val fragment: DetailVerifOPWPFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadDetailData()
    }
}
