/*
 * Opens the detail screen for the fragment's selected object, passing its identity. It does
 * nothing when no object is selected or when identitasObjekPajak is null or empty.
 */
package cydalia

import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment
import com.valdevel.feature_tax_object.ui.solmeDor.cydaLia.CydaLiaFragment

class OpenDetailLambda(val fragment: CydaLiaFragment) : () -> Unit {
    override fun invoke() {
        fragment.selectedObject?.let { selectedObject ->
            selectedObject.identitasObjekPajak?.takeIf { it.isNotEmpty() }?.let { id ->
                SolmeDorFragment.showFragment(fragment, id, selectedObject)
            }
        }
    }
}
