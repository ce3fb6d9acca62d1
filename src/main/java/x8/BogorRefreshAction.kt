/*
 * Reloads categories on the Bogor fragment when invoked as a refresh callback.
 */
package x8

import com.valdevel.feature_garrodor.ui.create.services.BogorCreateRequestServicesFragment

class BogorRefreshAction(private val fragment: BogorCreateRequestServicesFragment) : () -> Unit {
    override fun invoke() = fragment.loadCategories()
}
