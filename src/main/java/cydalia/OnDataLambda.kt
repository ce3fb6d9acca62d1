/*
 * Callback object that runs the fragment's search each time it is invoked.
 */
package cydalia

import com.valdevel.feature_tax_object.ui.solmeDor.cydaLia.CydaLiaFragment

class OnDataLambda(val fragment: CydaLiaFragment) : () -> Unit {
    override fun invoke() {
        fragment.performSearch()
    }
}
