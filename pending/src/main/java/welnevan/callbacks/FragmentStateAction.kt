/*
 * Adapts the fragment's loadDecisionTypes call into a no-argument Kotlin function value.
 */
package welnevan.callbacks

import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment

class FragmentStateAction(private val fragment: WelneVanFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadDecisionTypes()
    }
}
