/*
 * Refresh callback that re-fetches the chain services fragment's detail.
 */
package x8

import com.valdevel.feature_garrodor.ui.create.services.ChainServicesFragment

class ChainServicesRefreshAction(private val fragment: ChainServicesFragment) : () -> Unit {
    override fun invoke() {
        fragment.fetchDetail()
    }
}
