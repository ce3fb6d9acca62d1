/*
 * Retry callback that reloads categories on the Bogor fragment.
 */
package x8

import com.valdevel.feature_garrodor.ui.create.services.BogorCreateRequestServicesFragment

class BogorRetryAction(private val fragment: BogorCreateRequestServicesFragment) : () -> Unit {
    override fun invoke() = fragment.loadCategories()
}
