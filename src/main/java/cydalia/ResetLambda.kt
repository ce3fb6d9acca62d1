/*
 * Callback object that also calls the fragment's checkVerification when invoked.
 */
package cydalia

import com.valdevel.feature_tax_object.ui.solmeDor.cydaLia.CydaLiaFragment

class ResetLambda(val fragment: CydaLiaFragment) : () -> Unit {
    override fun invoke() {
        fragment.checkVerification()
    }
}
