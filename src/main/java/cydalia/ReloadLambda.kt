/*
 * Callback object that resets the fragment's UI through resetActivityUi when invoked.
 */
package cydalia

import com.valdevel.feature_tax_object.ui.solmeDor.cydaLia.CydaLiaFragment

class ReloadLambda(val fragment: CydaLiaFragment) : () -> Unit {
    override fun invoke() {
        fragment.resetActivityUi()
    }
}
