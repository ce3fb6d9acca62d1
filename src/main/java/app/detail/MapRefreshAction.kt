/*
 * No-argument callback that reloads the map fragment through loadData.
 */
package app.detail

import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment

class MapRefreshAction(
    private val fragment: MapInformationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadData()
    }
}
