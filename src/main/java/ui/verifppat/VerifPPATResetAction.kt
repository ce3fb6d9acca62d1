/*
 * Function object that calls the given fragment's fetchData with false when invoked.
 */
package ui.verifppat

import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.VerifPPATFragment

class VerifPPATResetAction(private val fragment: VerifPPATFragment) : () -> Unit {
    override fun invoke() {
        fragment.fetchData(false)
    }
}
