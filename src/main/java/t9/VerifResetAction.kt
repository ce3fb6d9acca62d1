/*
 * Callback that reloads the verification list by calling the fragment's loadData with false.
 */
package t9

import com.valdevel.feature_garrodor_pemda.ui.smartgov.verif_solmedor.VerifOPWPFragment

internal class VerifResetAction(private val fragment: VerifOPWPFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadData(false)
    }
}
