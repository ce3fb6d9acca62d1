/*
 * No-argument callback that reloads the fragment's detail using the fragment's own current
 * detailId.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class DetailRequestReloadAction(val fragment: DetailRequestFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.reloadDetail(fragment.detailId)
    }
}
