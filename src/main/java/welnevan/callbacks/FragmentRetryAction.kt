/*
 * Callback that, when invoked, calls the fragment's pickDocumentIfPermitted.
 */
package welnevan.callbacks

import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment

class FragmentRetryAction(private val fragment: WelneVanFragment): () -> Unit {
    override fun invoke() {
        fragment.pickDocumentIfPermitted()
    }
}
