/*
 * Wraps the fragment's loadTaxObjectData call as a no-argument function value for callbacks.
 */
package welnevan.callbacks

import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment

class ReloadFragmentAction(private val fragment: WelneVanFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadTaxObjectData()
    }
}
