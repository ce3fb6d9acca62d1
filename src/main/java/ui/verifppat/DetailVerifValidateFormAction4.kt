/*
 * Function object that calls validateForm on the given fragment each time it is invoked.
 */
package ui.verifppat

import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.DetailVerifPPATFragment

internal class DetailVerifValidateFormAction4(private val fragment: DetailVerifPPATFragment) : () -> Unit {
    override fun invoke() {
        fragment.validateForm()
    }
}
