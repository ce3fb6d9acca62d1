/*
 * Function object that reruns the given fragment's validateForm each time it is invoked.
 */
package ui.verifppat

import com.valdevel.feature_garrodor_pemda.ui.smartgov.ppat.DetailVerifPPATFragment

internal class DetailVerifValidateFormAction(private val fragment: DetailVerifPPATFragment) : () -> Unit {
    override fun invoke() {
        fragment.validateForm()
    }
}
