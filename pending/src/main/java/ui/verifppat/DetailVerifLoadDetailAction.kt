/*
 * Function object that runs the given fragment's loadDetail each time it is invoked.
 */
package ui.verifppat

import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.DetailVerifPPATFragment

class DetailVerifLoadDetailAction(private val fragment: DetailVerifPPATFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadDetail()
    }
}
