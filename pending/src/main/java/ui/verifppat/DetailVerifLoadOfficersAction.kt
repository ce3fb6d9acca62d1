/*
 * Function object that runs the given fragment's loadOfficers each time it is invoked.
 */
package ui.verifppat

import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.DetailVerifPPATFragment

class DetailVerifLoadOfficersAction(private val fragment: DetailVerifPPATFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadOfficers()
    }
}
