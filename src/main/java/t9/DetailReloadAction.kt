/*
 * Zero-argument callback that calls submitVerification on the given detail fragment.
 */
package t9

import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.DetailVerifOPWPFragment

class DetailReloadAction(private val fragment: DetailVerifOPWPFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.submitVerification()
    }
}
