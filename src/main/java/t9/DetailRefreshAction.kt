/*
 * Zero-argument callback that makes the detail fragment call submitVerification again.
 */
package t9

import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.DetailVerifOPWPFragment

class DetailRefreshAction(private val fragment: DetailVerifOPWPFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.submitVerification()
    }
}
