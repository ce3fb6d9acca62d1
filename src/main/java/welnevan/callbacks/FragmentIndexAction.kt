/*
 * Callback bound to one file index; invoking it calls fragment.onCancelFile with that index.
 */
package welnevan.callbacks

import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment

class FragmentIndexAction(private val fragment: WelneVanFragment, private val index: Int): () -> Unit {
    override fun invoke() {
        fragment.onCancelFile(index)
    }
}
