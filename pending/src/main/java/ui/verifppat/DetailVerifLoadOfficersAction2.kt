/*
 * A second function object with the same behaviour: each invocation calls the fragment's
 * loadOfficers.
 */
package ui.verifppat

import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.DetailVerifPPATFragment

class DetailVerifLoadOfficersAction2(private val fragment: DetailVerifPPATFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadOfficers()
    }
}
