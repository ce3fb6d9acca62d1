/*
 * No-argument callback that tells the wrapped detail fragment to show its detail.
 */
package app.request

import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestFragment

class DetailRequestShowAction(val fragment: DetailRequestFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.showDetail()
    }
}
