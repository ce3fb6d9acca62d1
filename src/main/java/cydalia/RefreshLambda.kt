/*
 * Callback object that reruns the fragment's checkVerification each time it is invoked.
 */
package cydalia

import com.valdevel.feature_tax_object.ui.solmeDor.cydaLia.CydaLiaFragment

class RefreshLambda(val fragment: CydaLiaFragment) : () -> Unit {
    override fun invoke() {
        fragment.checkVerification()
    }
}
